/*
 * Models the order list as three nested levels: each DataBean is an order group with a code,
 * status and OrderlistBean entries, one per shop, and each of those carries its shop data, price,
 * order date, QR code, coordinates and LsitdetaisBean item rows. All members are read-only, so
 * values enter only through parsing, and callers walk the levels from outside in. Any level's list
 * is null when its key is missing, so each must be checked before iteration.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 订单列表（getorder）：订单组 → 各店铺的订单 → 订单明细
 */
public class OrderListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * gcode 订单组号，status 见 bdutil.OrderStatus
     */
    public static class DataBean {

        private String gcode;
        private int status;
        /**
         * One entry per shop within the group, so a group spanning two shops holds two entries.
         */
        private List<OrderlistBean> orderlist;

        public String getGcode() {
            return gcode;
        }

        public int getStatus() {
            return status;
        }

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        /**
         * 一个店铺的订单；addOrderDatetr 为 yyyy-MM-dd HH:mm:ss
         */
        public static class OrderlistBean {

            private String groupcode;
            private int shopid;
            private String shopname;
            private int shoptype;
            /**
             * price here is a string while the item rows hold price as a double, so comparing it
             * with a sum of items needs parsing.
             */
            private String price;
            private String addOrderDatetr;
            /**
             * applydate has no stated format, unlike addOrderDatetr, so treat it as raw text.
             */
            private String applydate;
            private String qrcode;
            private String latitude;
            private String longitude;
            /**
             * Same key name as in GsonOrder but a richer nested type; the two row classes are not
             * interchangeable.
             */
            private List<LsitdetaisBean> lsitdetais;

            public String getGroupcode() {
                return groupcode;
            }

            public int getShopid() {
                return shopid;
            }

            public String getShopname() {
                return shopname;
            }

            public int getShoptype() {
                return shoptype;
            }

            public String getPrice() {
                return price;
            }

            public String getAddOrderDatetr() {
                return addOrderDatetr;
            }

            public String getApplydate() {
                return applydate;
            }

            public String getQrcode() {
                return qrcode;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public List<LsitdetaisBean> getLsitdetais() {
                return lsitdetais;
            }

            /**
             * 订单明细；usetimetr 为 yyyy-MM-dd，status 20 为已申请退款
             */
            public static class LsitdetaisBean {

                private int id;
                private int orderid;
                private int spuid;
                private int skuid;
                private String productname;
                private String productimg;
                /**
                 * price is a double and count an int, so a row total is price * count, e.g. 0.1 *
                 * 3 = 0.30000000000000004 before rounding.
                 */
                private double price;
                private int count;
                /**
                 * usetimetr carries only a date while the shop row's addOrderDatetr also has a
                 * time, so each needs its own parse pattern.
                 */
                private String usetimetr;
                private int status;
                private String isCredential;
                private int iscomment;
                /**
                 * configStatus and configCount are plain ints that stay 0 when absent, so a 0
                 * cannot be told apart from a missing key.
                 */
                private int configStatus;
                private int configCount;

                public int getId() {
                    return id;
                }

                public int getOrderid() {
                    return orderid;
                }

                public int getSpuid() {
                    return spuid;
                }

                public int getSkuid() {
                    return skuid;
                }

                public String getProductname() {
                    return productname;
                }

                public String getProductimg() {
                    return productimg;
                }

                public double getPrice() {
                    return price;
                }

                public int getCount() {
                    return count;
                }

                public String getUsetimetr() {
                    return usetimetr;
                }

                public int getStatus() {
                    return status;
                }

                public String getIsCredential() {
                    return isCredential;
                }

                public int getIscomment() {
                    return iscomment;
                }

                public int getConfigStatus() {
                    return configStatus;
                }

                public int getConfigCount() {
                    return configCount;
                }
            }
        }
    }
}
