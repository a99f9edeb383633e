/*
 * Holds the coupon-status reply: a string code plus a nested DataBean with the provider time text
 * and an int status. Neither class has setters, so the private fields are filled only by
 * reflection, as a JSON parser does.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 分享领券活动状态（getCouponStatus）；providerTime 为 yyyy-MM-dd HH:mm:ss，status 0 表示活动进行中
 */
public class CouponStatusBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String providerTime;
        private int status;

        public String getProviderTime() {
            return providerTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
