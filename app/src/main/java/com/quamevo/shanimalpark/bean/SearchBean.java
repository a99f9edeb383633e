/*
 * Wraps the hot-search list; each entry holds one keyword string, and the list is null when data
 * is absent.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 热门搜索词（getsearchkeys）
 */
public class SearchBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String keywords;

        public String getKeywords() {
            return keywords;
        }
    }
}
