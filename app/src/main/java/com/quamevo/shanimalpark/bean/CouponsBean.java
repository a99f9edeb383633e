package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * One shop of the order sent to the coupon chooser; fastjson writes it through the getters
 * ([{shopid, prolist[{proid,promoney,prodate}], money}]).
 */
public class CouponsBean {
    private int shopid;
    private List<Prolist> prolist;
    private String money;

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public List<Prolist> getProlist() {
        return prolist;
    }

    public void setProlist(List<Prolist> prolist) {
        this.prolist = prolist;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
