/*
 * Wraps a reply whose data is a single string; with no type field, callers tell a link from HTML
 * by the content itself.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 首页菜单链接（introduce、instruction、ticknotice、getTime、guiService）
 */
public class MenuDataBean {

    private int code;
    private String desc;
    /**
     * 链接或HTML
     */
    private String data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getData() {
        return data;
    }
}
