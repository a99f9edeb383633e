/*
 * Holds one page or hot list of news: code, desc, a maxRow total and the NewBean rows. All members
 * are read-only, so the values come only from parsing.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 新闻列表（getNewsList 分页，getNewsListHot 热门）
 */
public class HomeNewListBean {

    private int code;
    private String desc;
    /**
     * maxRow sits beside the page rows, so a caller can compare the rows loaded so far against it;
     * absent, it is 0.
     */
    private int maxRow;
    private List<NewBean> data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getMaxRow() {
        return maxRow;
    }

    public List<NewBean> getData() {
        return data;
    }

    /**
     * This nested NewBean is the list row, a different class from the top-level NewBean in the
     * same package.
     */
    public static class NewBean {
        private int id;
        private String title;
        private String titlePic;
        private String img;
        private String createTimeStr;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlePic() {
            return titlePic;
        }

        public String getImg() {
            return img;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }
    }
}
