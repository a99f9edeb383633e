/*
 * Mutable holder with a getter and setter per field, built in code and serialized as one element
 * of the cart array.
 */
package com.quamevo.shanimalpark.bean;

/**
 * One item of the offline cart uploaded by addCarts; fastjson writes it through the getters
 * (cartstr=[{sid,proid,procount,type,spikeid,issel,usetime}]).
 */
public class addCartsBean {
    /**
     * Renaming any getter renames its JSON key, since output goes through the getters.
     */
    private int sid;
    private int proid;
    private int procount;
    private int type;
    private int spikeid;
    /**
     * issel is an int rather than a boolean, so it is written as a number.
     */
    private int issel;
    /**
     * usetime is the only non-int field; when it is null, fastjson leaves the key out by default.
     */
    private String usetime;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getProid() {
        return proid;
    }

    public void setProid(int proid) {
        this.proid = proid;
    }

    public int getProcount() {
        return procount;
    }

    public void setProcount(int procount) {
        this.procount = procount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSpikeid() {
        return spikeid;
    }

    public void setSpikeid(int spikeid) {
        this.spikeid = spikeid;
    }

    public int getIssel() {
        return issel;
    }

    public void setIssel(int issel) {
        this.issel = issel;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }
}
