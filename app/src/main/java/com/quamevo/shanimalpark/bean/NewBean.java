/*
 * Holds one news detail as read-only fields: title, creation time text, body content and an int
 * share type, all set only by parsing.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 新闻详情（HomeNewsBean.data）
 */
public class NewBean {

    private String title;
    private String createTimeStr;
    /**
     * HTML正文
     */
    private String content;
    private int sharetype;

    public String getTitle() {
        return title;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getContent() {
        return content;
    }

    public int getSharetype() {
        return sharetype;
    }
}
