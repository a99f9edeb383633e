/*
 * JSON model of the mall advert response: a list of data entries, each holding a list of images
 * with an image URL, a type and an id. Only getters exist.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 商城广告（queryadvert）。data[0].list 是轮播图
 */
public class AdsBean {

    /**
     * The carousel reads the first entry, so an empty or missing list leaves nothing to show.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String imgurl;
            /**
             * 1 店铺，2 商品
             */
            private int type;
            private int typeid;

            public String getImgurl() {
                return imgurl;
            }

            public int getType() {
                return type;
            }

            public int getTypeid() {
                return typeid;
            }
        }
    }
}
