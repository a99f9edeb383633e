/*
 * Holds an id, an amount and a date, the last two as plain Strings, given together to the
 * constructor and changeable through setters.
 */
package com.quamevo.shanimalpark.bean;

public class Prolist {
    /**
     * This is the only constructor, so every instance starts with all three values supplied by the
     * caller.
     */
    public Prolist(int proid, String promoney, String prodate) {
        super();
        this.proid = proid;
        this.promoney = promoney;
        this.prodate = prodate;
    }
    private int proid;
    private String promoney;
    private String prodate;
    public int getProid() {
        return proid;
    }
    public void setProid(int proid) {
        this.proid = proid;
    }
    public String getPromoney() {
        return promoney;
    }
    public void setPromoney(String promoney) {
        this.promoney = promoney;
    }
    public String getProdate() {
        return prodate;
    }
    public void setProdate(String prodate) {
        this.prodate = prodate;
    }

}
