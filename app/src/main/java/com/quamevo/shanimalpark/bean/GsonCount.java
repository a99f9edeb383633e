/*
 * Holds the order counts for each state: the outer code plus a DataBean of four ints. There are no
 * setters, so the counts come only from parsing, and a missing key leaves its count at 0.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 订单数量（getorderCount）：待付款、待使用、已使用、售后
 */
public class GsonCount {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int dfk;
        private int dsy;
        private int ysy;
        private int sh;

        public int getDfk() {
            return dfk;
        }

        public int getDsy() {
            return dsy;
        }

        public int getYsy() {
            return ysy;
        }

        public int getSh() {
            return sh;
        }
    }
}
