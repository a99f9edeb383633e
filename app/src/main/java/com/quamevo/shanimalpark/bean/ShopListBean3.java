/*
 * Same code, desc and list envelope as ShopListBean, with entries typed as its own subclass.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 店铺商品列表（getprobyshopid，旧版门票列表页；条目与 ShopListBean 相同）
 */
public class ShopListBean3 {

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
     * Adds nothing; id, name, imgurl and appprice come from the parent.
     */
    public static class DataBean extends ShopListBean.DataBean {
    }
}
