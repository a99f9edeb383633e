/*
 * Serializable pair of a selected flag and a discount amount, so it can travel in an Intent extra.
 */
package com.quamevo.shanimalpark.bean;

import java.io.Serializable;

/**
 * 购物车优惠项（随 CartList 放入 Intent，需可序列化）：是否选中、优惠金额
 */
public class Asd implements Serializable {

    /**
     * A fixed serialVersionUID keeps deserialization from rejecting instances after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private boolean isselect;
    private double delmoney;

    public boolean getIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public double getDelmoney() {
        return delmoney;
    }

    public void setDelmoney(double delmoney) {
        this.delmoney = delmoney;
    }
}
