/*
 * Envelope of code, desc and a list of categories, each naming a group and holding the products in
 * it.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 景点门票按分类分组（getprobyshopid，门票列表页）
 */
public class ShopListBean2 {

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

    public static class DataBean {
        /**
         * 分类名
         */
        private String name;
        /**
         * Null when a category has no spuList key, so nested loops need a check at both levels.
         */
        private List<SpuListBean> spuList;

        public String getName() {
            return name;
        }

        public List<SpuListBean> getSpuList() {
            return spuList;
        }

        public static class SpuListBean {
            private int id;
            private String name;
            private double appprice;
            /**
             * 标签，"|" 前的部分高亮
             */
            private String shorttag;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getAppprice() {
                return appprice;
            }

            /**
             * String.split takes a regex, so splitting on "|" needs "\\|": "A|B".split("\\|")
             * gives ["A", "B"], while an unescaped "|" splits between every character.
             */
            public String getShorttag() {
                return shorttag;
            }
        }
    }
}
