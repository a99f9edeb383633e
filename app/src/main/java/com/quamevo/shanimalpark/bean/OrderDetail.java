/*
 * Models the detail of one order as parsed from JSON: header fields for the order code, date,
 * shop, the buyer's phone, id card and name, a QR code string, shop type and coordinates, followed
 * by the children list of Orderc item rows. Every field is a bean property with a getter and
 * setter, so the parser fills it by name and callers may also rewrite it. All header values are
 * strings, the coordinates and shop type included, so any numeric use needs parsing by the caller.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 订单详情（getorderdetails），fastjson 解析
 */
public class OrderDetail {

    private String code;
    private String orderDate;
    private String shopname;
    private String phone;
    private String idcard;
    private String name;
    private String qrcode;
    /**
     * shoptype is a string here but an int in OrderListBean's shop rows, so code that moves
     * between the two must convert.
     */
    private String shoptype;
    /**
     * latitude and longitude are strings; Double.parseDouble throws on an empty string and on
     * null, so check both before building a map position.
     */
    private String latitude;
    private String longitude;
    /**
     * children is null until set; a reply without item rows leaves it null rather than empty.
     */
    private List<Orderc> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<Orderc> getChildren() {
        return children;
    }

    public void setChildren(List<Orderc> children) {
        this.children = children;
    }

    /**
     * 订单明细；usetime 为 yyyy-MM-dd HH:mm:ss
     */
    public static class Orderc {

        private int spuid;
        private String productname;
        private String productimg;
        private int productcount;
        /**
         * productprice is a string while productcount is an int, so a line total needs parsing
         * first, e.g. "12.50" times 2 gives 25.0.
         */
        private String productprice;
        private int status;
        private String usetime;
        /**
         * isCredential is a string flag, not a boolean, so callers compare its text.
         */
        private String isCredential;

        public int getSpuid() {
            return spuid;
        }

        public void setSpuid(int spuid) {
            this.spuid = spuid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductimg() {
            return productimg;
        }

        public void setProductimg(String productimg) {
            this.productimg = productimg;
        }

        public int getProductcount() {
            return productcount;
        }

        public void setProductcount(int productcount) {
            this.productcount = productcount;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUsetime() {
            return usetime;
        }

        public void setUsetime(String usetime) {
            this.usetime = usetime;
        }

        public String getIsCredential() {
            return isCredential;
        }

        public void setIsCredential(String isCredential) {
            this.isCredential = isCredential;
        }
    }
}
