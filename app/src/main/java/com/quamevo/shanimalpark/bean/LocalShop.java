/*
 * Describes one item held in the local cart: product ids, count, image, title, price, a use time
 * and two type codes. Every field is a bean property, so the whole item can be written to JSON and
 * read back, and callers edit counts in place through the setters. No method checks ranges, so a
 * count of 0 or below is kept as given.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 本地购物车中的一件商品（未登录时），fastjson 读写，所以字段都有 get/set
 */
public class LocalShop {

    private int id;
    private int procount;
    private String img;
    /**
     * sid is a string while id, spikeid and spuid are ints, so comparing it with them needs a
     * conversion.
     */
    private String sid;
    /**
     * price is a double, so totals built from it can show binary rounding, e.g. 0.1 * 3 gives
     * 0.30000000000000004, and need formatting.
     */
    private double price;
    private int spikeid;
    private int spuid;
    private String title;
    /**
     * usetime is plain text; this class neither parses nor checks its format.
     */
    private String usetime;
    private int protype;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProcount() {
        return procount;
    }

    public void setProcount(int procount) {
        this.procount = procount;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSpikeid() {
        return spikeid;
    }

    public void setSpikeid(int spikeid) {
        this.spikeid = spikeid;
    }

    public int getSpuid() {
        return spuid;
    }

    public void setSpuid(int spuid) {
        this.spuid = spuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public int getProtype() {
        return protype;
    }

    public void setProtype(int protype) {
        this.protype = protype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
