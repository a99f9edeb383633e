/*
 * Wraps a like or liked-list reply: an int code, desc text and an untyped data field whose real
 * type depends on which call filled it.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 视频点赞（great）与我点赞的视频（greatedVideosByUid）
 */
public class GreatVideoBean {

    private int code;
    private String desc;
    /**
     * greatedVideosByUid: 点赞过的视频id数组（Gson解析为List&lt;Double&gt;）
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public Object getData() {
        return data;
    }
}
