/*
 * Wraps a shop's image list, each entry holding just one image URL; the list is null when data is
 * absent.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 店铺图片（getShopImgList）
 */
public class ShopImgsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
