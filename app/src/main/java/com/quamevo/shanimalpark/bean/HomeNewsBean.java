/*
 * Wraps one news reply of code, desc and data, where data is the top-level NewBean, not
 * HomeNewListBean.NewBean.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 新闻详情（getDetailById）与最新新闻（getLastNews）
 */
public class HomeNewsBean {

    private int code;
    private String desc;
    private NewBean data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public NewBean getData() {
        return data;
    }
}
