/*
 * Describes one saved news item with four string properties: news id, title, subtitle and image
 * address, each with a getter and setter so a parser can fill it by property.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 收藏的资讯（usercpcslist），fastjson 解析
 */
public class MenuBean {

    /**
     * newsid is a string, so ids must be compared with equals, not ==.
     */
    private String newsid;
    private String title;
    private String subtitle;
    private String imgurl;

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
