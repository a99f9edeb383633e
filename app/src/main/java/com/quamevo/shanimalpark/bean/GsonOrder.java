/*
 * Models one mall order as parsed from JSON: identifying codes, the shop, a status, the amount
 * actually paid, a comment flag and a list of item rows in LsitdetaisBean. Each field has a getter
 * and setter pair, so the parser can fill it by bean property and callers can also change it. The
 * class checks nothing; status and iscomment are plain ints whose meaning is left to callers.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 商城订单（MeAllOrderActivity），fastjson 解析
 */
public class GsonOrder {

    private int id;
    private String code;
    private String groupcode;
    private int shopid;
    private int status;
    /**
     * actualPay is a double, so sums of amounts can carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; format it before display.
     */
    private double actualPay;
    private int iscomment;
    /**
     * The field and its getter/setter pair spell the key lsitdetais, and the parser matches on
     * that name, so renaming the property would stop the JSON key from matching.
     */
    private List<LsitdetaisBean> lsitdetais;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(String groupcode) {
        this.groupcode = groupcode;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getActualPay() {
        return actualPay;
    }

    public void setActualPay(double actualPay) {
        this.actualPay = actualPay;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public List<LsitdetaisBean> getLsitdetais() {
        return lsitdetais;
    }

    public void setLsitdetais(List<LsitdetaisBean> lsitdetais) {
        this.lsitdetais = lsitdetais;
    }

    /**
     * Minimal item row holding only id, product name and image address; other item keys in the
     * JSON are not kept here.
     */
    public static class LsitdetaisBean {

        private int id;
        private String productname;
        private String productimg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductimg() {
            return productimg;
        }

        public void setProductimg(String productimg) {
            this.productimg = productimg;
        }
    }
}
