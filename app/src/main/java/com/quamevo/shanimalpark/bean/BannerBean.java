/*
 * JSON model of the home banner response: a status code, a description, and entries whose type
 * selects among the kinds listed on that field. Each entry also carries a title, two images,
 * content, a link, a target id and a share link. Only getters exist.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 首页banner（getAppBanner）
 */
public class BannerBean {

    private int code;
    private String desc;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 0 web页, 1 店铺, 2 商品, 3 景点, 4 园内富文本, 5 带分享的web页, 6 首页分享信息, 7 分享活动页
         */
        private int type;
        private String title;
        private String img;
        private String imgShortCut;
        private String content;
        private String url;
        /**
         * A String here, unlike the int ids in AdsBean, so it needs parsing before any numeric
         * use.
         */
        private String typeId;
        private String shareAnUrl;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getImgShortCut() {
            return imgShortCut;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getShareAnUrl() {
            return shareAnUrl;
        }
    }
}
