/*
 * Describes one entry under a Spuscd: its own id plus spuid, spikeid and shopcartproid, a name,
 * images, price, quantity, stock, type and validity fields, and a selection flag. Each field has
 * only a getter and setter, so price against count, stock limits and validity are never checked
 * here but left to the caller. Primitive fields start as 0 or false, so an unset id and an id of 0
 * look the same.
 */
package com.quamevo.shanimalpark.bean;

import java.io.Serializable;

/**
 * 门票
 */
public class Skuscd implements Serializable {

    /**
     * Fixed serialization id; serialized instances stay readable while it is unchanged.
     */
    private static final long serialVersionUID = -2966465889388957341L;
    private String imgurlApp;
    private int count;
    private int id;
    /**
     * isvalid is an int, not a boolean; the class gives its values no meaning, so callers must
     * agree on which numbers count as valid.
     */
    private int isvalid;
    private String img;
    /**
     * Defaults to false on a new instance.
     */
    private boolean isselected;
    private String name;
    private double price;
    private int protype;
    private int shopcartproid;
    private String specsinfo;
    private int spikeid;

    private int spuid;

    private String usetime;

    private String validdesc;

    /**
     * stock is stored apart from count; nothing here keeps count at or below stock.
     */
    private int stock;


    public void setImgurlApp(String imgurlApp) {
        this.imgurlApp = imgurlApp;
    }

    public String getImgurlApp() {
        return imgurlApp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public boolean getIsselected() {
        return isselected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setProtype(int protype) {
        this.protype = protype;
    }

    public int getProtype() {
        return protype;
    }

    public void setShopcartproid(int shopcartproid) {
        this.shopcartproid = shopcartproid;
    }

    public int getShopcartproid() {
        return shopcartproid;
    }

    public void setSpecsinfo(String specsinfo) {
        this.specsinfo = specsinfo;
    }

    public String getSpecsinfo() {
        return specsinfo;
    }

    public void setSpikeid(int spikeid) {
        this.spikeid = spikeid;
    }

    public int getSpikeid() {
        return spikeid;
    }


    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStock() {
        return stock;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public int getSpuid() {
        return spuid;
    }

    public void setSpuid(int spuid) {
        this.spuid = spuid;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public String getValiddesc() {
        return validdesc;
    }

    public void setValiddesc(String validdesc) {
        this.validdesc = validdesc;
    }
}
