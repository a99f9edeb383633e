/*
 * Plain holder for one spot row, with a getter and setter per field. Every value, including
 * coordinates and distance, is kept as a String, so numeric use needs parsing.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 景点（本地数据库T_SPOT一行，由presenter组装）
 */
public class SpotBean {

    private String name;
    private String imgUrl;
    private String type;
    /**
     * carOrWalk is a free string with no set of allowed values enforced here.
     */
    private String carOrWalk;
    /**
     * Parse before any math: Double.parseDouble on a null or empty coordinate throws.
     */
    private String longitude;
    private String latitude;
    /**
     * shopid is text here while other beans use int ids, so Integer.parseInt is needed to match
     * them.
     */
    private String shopid;
    private String mp3url;
    /**
     * Distance is text, so sorting it as strings puts "100" before "20"; compare parsed numbers
     * instead.
     */
    private String distance;
    private String attribute;
    private String isCharge;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCarOrWalk() {
        return carOrWalk;
    }

    public void setCarOrWalk(String carOrWalk) {
        this.carOrWalk = carOrWalk;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getMp3url() {
        return mp3url;
    }

    public void setMp3url(String mp3url) {
        this.mp3url = mp3url;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(String isCharge) {
        this.isCharge = isCharge;
    }
}
