/*
 * Envelope of code, desc and a list of notice entries; each entry is a title and its content.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 商品标签，即购票须知（getSpuLabel）：每条一个标题和内容
 */
public class SpulabelBean {

    private int code;
    private String desc;
    /**
     * Null, not empty, when data is absent.
     */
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
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
