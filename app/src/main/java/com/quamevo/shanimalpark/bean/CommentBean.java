/*
 * Model of product comments: a status code and a list of entries, each with a name, text and
 * creation time.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 商品评论（getCommentBySpuId）
 */
public class CommentBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String content;
        /**
         * Kept as a String; nothing here parses it.
         */
        private String createtime;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
