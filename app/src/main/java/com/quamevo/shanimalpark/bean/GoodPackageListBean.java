/*
 * Holds one SKU entry of a goods package: its ids, name, number, two prices and an image URL. Each
 * field has a getter and setter, and the class is Serializable so instances can go through Java
 * serialization.
 */
package com.quamevo.shanimalpark.bean;

import java.io.Serializable;

public class GoodPackageListBean implements Serializable{
	/**
	 * Fixed serialization id; changing it makes earlier serialized instances fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -1526298003511513598L;

    /**
     * Fields use boxed Integer and Double, so each stays null until set, and unboxing an unset
     * getter result into int or double throws NullPointerException.
     */
    private Integer SkuID;
    private Double SkuPackPrice;
    private String SkuNum;
    private String SkuName;
    private Double SkuPrice;
    private String ImgUrl;
    private Integer spuid;

    public Integer getSkuID() {
        return SkuID;
    }

    public void setSkuID(Integer skuID) {
        SkuID = skuID;
    }

    public Double getSkuPackPrice() {
        return SkuPackPrice;
    }

    public void setSkuPackPrice(Double skuPackPrice) {
        SkuPackPrice = skuPackPrice;
    }

    public String getSkuNum() {
        return SkuNum;
    }

    public void setSkuNum(String skuNum) {
        SkuNum = skuNum;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public Double getSkuPrice() {
        return SkuPrice;
    }

    public void setSkuPrice(Double skuPrice) {
        SkuPrice = skuPrice;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

	public Integer getSpuid() {
		return spuid;
	}

	public void setSpuid(Integer spuid) {
		this.spuid = spuid;
	}

	/**
	 * Static accessor for the serialization id; it needs no instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
