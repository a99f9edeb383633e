/*
 * Carries an order number and a total amount, both as Strings with no parsing or validation, so
 * the amount keeps whatever text was set.
 */
package com.quamevo.shanimalpark.bean;

import java.io.Serializable;

/**
 * 支付的数据类
 */

public class PayInfoPbject implements Serializable{
    private String orderNun;
    private String totalMoeny;

    public String getOrderNun() {
        return orderNun;
    }
    public void setOrderNun(String orderNun) {
        this.orderNun = orderNun;
    }
    public String getTotalMoeny() {
        return totalMoeny;
    }
    public void setTotalMoeny(String totalMoeny) {
        this.totalMoeny = totalMoeny;
    }
}
