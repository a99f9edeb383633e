/*
 * Holds a cart summary as plain fields: totals, counts, a selection flag and the list of shops.
 * Nothing here computes or cross-checks them, so each getter returns only what a caller or
 * deserializer last stored.
 */
package com.quamevo.shanimalpark.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartList implements Serializable {

    
    /**
     * Fixed so serialized instances stay readable; changing it makes older serialized data fail to
     * load with an InvalidClassException.
     */
    private static final long serialVersionUID = 4814806444431483513L;

    private double amountpayable;
    private int count;
    private double delmoney;
    private boolean isselected;
    private double money;
    private int selectedcount;
    /**
     * Starts as an empty list, so getShops is non-null until setShops replaces the reference;
     * setShops stores the given list itself, which may be null.
     */
    private List<Shops> shops = new ArrayList<>();

    public void setAmountpayable(double amountpayable) {
        this.amountpayable = amountpayable;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDelmoney(double delmoney) {
        this.delmoney = delmoney;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setSelectedcount(int selectedcount) {
        this.selectedcount = selectedcount;
    }

    public void setShops(List<Shops> shops) {
        this.shops = shops;
    }

    public double getAmountpayable() {
        return amountpayable;
    }

    public int getCount() {
        return count;
    }

    public double getDelmoney() {
        return delmoney;
    }

    public boolean getIsselected() {
        return isselected;
    }

    public double getMoney() {
        return money;
    }

    public int getSelectedcount() {
        return selectedcount;
    }

    public List<Shops> getShops() {
        return shops;
    }

}
