/*
 * Model of the user's coupon list: a status code, a description and coupon entries. Only the entry
 * class is Serializable, so a single coupon can go into an Intent or Bundle while the wrapper
 * cannot.
 */
package com.quamevo.shanimalpark.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的优惠券（getcoupon）
 */
public class CouponBean {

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

    /**
     * couponusetype 3 为全场通用；isweekend、isholiday 为 1 表示周末、节假日可用
     */
    public static class DataBean implements Serializable {

        /**
         * DataBean declares no serialVersionUID, so the JVM derives one from the class shape.
         */
        private String couponid;
        private String couponname;
        private String facevalue;
        /**
         * facevalue is text; actface is the numeric amount a calculation can use directly.
         */
        private double actface;
        private int couponusetype;
        private String shopname;
        /**
         * These are ints, not booleans, and 1 is the value that marks availability.
         */
        private int isweekend;
        private int isholiday;
        /**
         * Both times stay Strings; no date parsing happens in this class.
         */
        private String gettime;
        private String outtime;
        private String coupDescribe;

        public String getCouponid() {
            return couponid;
        }

        public String getCouponname() {
            return couponname;
        }

        public String getFacevalue() {
            return facevalue;
        }

        public double getActface() {
            return actface;
        }

        public int getCouponusetype() {
            return couponusetype;
        }

        public String getShopname() {
            return shopname;
        }

        public int getIsweekend() {
            return isweekend;
        }

        public int getIsholiday() {
            return isholiday;
        }

        public String getGettime() {
            return gettime;
        }

        public String getOuttime() {
            return outtime;
        }

        public String getCoupDescribe() {
            return coupDescribe;
        }
    }
}
