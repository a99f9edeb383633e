/*
 * Holds a message list: an int code and DataBean rows of id, title, content and type, with no
 * setters.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 消息列表（queryMessages）；type 1 系统消息、2 订单提醒、3 会员动态
 */
public class MsgBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String content;
        /**
         * type arrives as a string, so matching a kind needs "1".equals(type) rather than an int
         * comparison.
         */
        private String type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
