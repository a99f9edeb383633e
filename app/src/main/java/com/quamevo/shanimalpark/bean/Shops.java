/*
 * Models one shop in the cart: its id and name, lists of Spuscd (each holding Skuscd entries),
 * Packscd, Asd and Csd, counts and money totals, and selection and coupon flags. Every field is
 * plain state with a getter and setter and no totals are computed here, so whatever fills the
 * object must keep count, totalmoney, selectCount and selectTotalMoney consistent with the lists.
 * Because the class is Serializable, every element type in its lists must also be Serializable for
 * an instance to serialize.
 */
package com.quamevo.shanimalpark.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车实体类
 */
public class Shops implements Serializable {

    private static final long serialVersionUID = -5590946579914582893L;
    private double freightMoney;
    private int activityid;
    /**
     * Null until setAsd is called; unlike spuscd, no default list is created.
     */
    private List<Asd> asd;
    private int count;
    private List<Csd> csd;
    private double delmoney;
    private boolean iscoupon; //是否优惠
    private boolean isselected; //是否选中
    private List<Packscd> packscd;
    private int shopid; //店铺id
    private String shopname; //店铺名
    /**
     * Initialised to an empty list, so getSpuscd() is non-null on a new object; setSpuscd can
     * still replace it with null.
     */
    private List<Spuscd> spuscd = new ArrayList<>();
    private double totalmoney; //总共的金额
    /**
     * selectCount and selectTotalMoney are kept apart from count and totalmoney; nothing here
     * derives one pair from the other.
     */
    private int selectCount;
    private double selectTotalMoney;


    public double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setAsd(List<Asd> asd) {
        this.asd = asd;
    }

    public List<Asd> getAsd() {
        return asd;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCsd(List<Csd> csd) {
        this.csd = csd;
    }

    public List<Csd> getCsd() {
        return csd;
    }

    public void setDelmoney(double delmoney) {
        this.delmoney = delmoney;
    }

    public double getDelmoney() {
        return delmoney;
    }

    public void setIscoupon(boolean iscoupon) {
        this.iscoupon = iscoupon;
    }

    public boolean getIscoupon() {
        return iscoupon;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public boolean getIsselected() {
        return isselected;
    }

    public void setPackscd(List<Packscd> packscd) {
        this.packscd = packscd;
    }

    public List<Packscd> getPackscd() {
        return packscd;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopname() {
        return shopname;
    }

    public void setSpuscd(List<Spuscd> spuscd) {
        this.spuscd = spuscd;
    }

    public List<Spuscd> getSpuscd() {
        return spuscd;
    }

    public void setTotalmoney(double totalmoney) {
        this.totalmoney = totalmoney;
    }

    public double getTotalmoney() {
        return totalmoney;
    }

    public double getSelectTotalMoney() {
        return selectTotalMoney;
    }

    public void setSelectTotalMoney(double selectTotalMoney) {
        this.selectTotalMoney = selectTotalMoney;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }


}
