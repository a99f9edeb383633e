/*
 * Mutable holder for a push message payload: a page code, an extra id, a share link, a banner
 * title and picture link, and text content. Every field is a String with a plain getter and
 * setter, null until set, and nothing is validated.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 推送消息内容（JPush 附加字段 androidPushMsg）
 */
public class AndroidPushMsg {

    /**
     * Kept as a String, so any match against page codes is a text comparison.
     */
    private String pageCode;
    private String extraID;
    private String shareUrl;
    private String bannerTitle;
    private String bannerPicUrl;
    private String content;

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getExtraID() {
        return extraID;
    }

    public void setExtraID(String extraID) {
        this.extraID = extraID;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
