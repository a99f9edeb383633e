/*
 * Groups local cart items under one shop: the shop id, its display name and the LocalShop list,
 * each a read/write property so the group can be written to JSON and read back.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 本地购物车中的一个店铺及其商品（MyApplication.prolist 的元素），fastjson 读写
 */
public class LocalstoreBean {

    private int shopid;
    private String dpName;
    private List<LocalShop> list;

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public List<LocalShop> getList() {
        return list;
    }

    public void setList(List<LocalShop> list) {
        this.list = list;
    }
}
