/*
 * Holds product detail values in private fields, each with one getter and one setter and no other
 * logic; nothing here parses, computes or checks a value.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

public class GetProdetailed {

    /**
     * cmtcount is an int count while cmtgood is text, and nothing here derives one from the other.
     */
    private int cmtcount;
    private String cmtgood;
    private String freightdesc;
    private int freightid;
    private int id;
    /**
     * imgs has no initializer, so getImgs returns null until it is set, and setImgs keeps the
     * caller's list reference.
     */
    private List<String> imgs;
    private boolean iscoupon;
    private boolean isowned;
    /**
     * price is a double while skiprice is an int, so 19.9 fits price but skiprice holds only whole
     * numbers.
     */
    private double price;
    private int shopid;
    private int stock;
    private String subtitle;
    private String title;
    private boolean ispackage;
    private boolean isfavorites;


    /**
     * dpName stays null until setDpName is called.
     */
    private String dpName;

    public void setCmtcount(int cmtcount) {
        this.cmtcount = cmtcount;
    }

    public void setCmtgood(String cmtgood) {
        this.cmtgood = cmtgood;
    }

    public void setFreightdesc(String freightdesc) {
        this.freightdesc = freightdesc;
    }

    public void setFreightid(int freightid) {
        this.freightid = freightid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setIscoupon(boolean iscoupon) {
        this.iscoupon = iscoupon;
    }

    public void setIsowned(boolean isowned) {
        this.isowned = isowned;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCmtcount() {
        return cmtcount;
    }

    public String getCmtgood() {
        return cmtgood;
    }

    public String getFreightdesc() {
        return freightdesc;
    }

    public int getFreightid() {
        return freightid;
    }

    public int getId() {
        return id;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * iscoupon and isowned use getIs… accessor names while ispackage and isfavorites use isIs…, so
     * callers must use the exact names.
     */
    public boolean getIscoupon() {
        return iscoupon;
    }

    public boolean getIsowned() {
        return isowned;
    }

    public double getPrice() {
        return price;
    }

    public int getShopid() {
        return shopid;
    }

    public int getStock() {
        return stock;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIspackage() {
        return ispackage;
    }

    public void setIspackage(boolean ispackage) {
        this.ispackage = ispackage;
    }

    public boolean isIsfavorites() {
        return isfavorites;
    }

    public void setIsfavorites(boolean isfavorites) {
        this.isfavorites = isfavorites;
    }


    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }


    /**
     * Fields declared partway down the class are ordinary instance fields like those at the top;
     * where they are declared changes neither access nor default values.
     */
    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * type defaults to 0 when not set; this class gives no meaning to its values.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int cid;
    private int skiid;
    private int skiprice;
    /**
     * skitime and appimg are strings stored as given; skitime is never parsed into a time here.
     */
    private String skitime;
    private String appimg;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getSkiid() {
        return skiid;
    }

    public void setSkiid(int skiid) {
        this.skiid = skiid;
    }

    public int getSkiprice() {
        return skiprice;
    }

    public void setSkiprice(int skiprice) {
        this.skiprice = skiprice;
    }

    public String getSkitime() {
        return skitime;
    }

    public void setSkitime(String skitime) {
        this.skitime = skitime;
    }

    public String getAppimg() {
        return appimg;
    }

    public void setAppimg(String appimg) {
        this.appimg = appimg;
    }
}
