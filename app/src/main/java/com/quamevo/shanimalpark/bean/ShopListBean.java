/*
 * Envelope of code, desc and a flat product list for a shop, each product with id, name, image and
 * app price.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 店铺商品列表（getprobyshopid，店铺详情页）
 */
public class ShopListBean {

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
        private int id;
        private String name;
        private String imgurl;
        /**
         * App price as a double, 0.0 when the key is missing. ShopListBean3 reuses this entry
         * type, so changing fields here changes both.
         */
        private double appprice;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public double getAppprice() {
            return appprice;
        }
    }
}
