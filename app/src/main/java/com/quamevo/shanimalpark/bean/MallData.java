/*
 * Serves only as a namespace: the outer class has no fields, and the data rows are the static
 * nested GoodsBean, each a spu id, image, name and double price with getters and setters.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 商城商品数据（findspu、gettopicid 的 data 数组元素，fastjson 解析）
 */
public class MallData {

    /**
     * Being static, GoodsBean can be created by a parser without an outer MallData instance.
     */
    public static class GoodsBean {
        private int spuid;
        private String img;
        private String name;
        private double price;

        public int getSpuid() {
            return spuid;
        }

        public void setSpuid(int spuid) {
            this.spuid = spuid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
