/*
 * Wraps a video list response: code, desc, maxRow and a list of videos, each with id, name, URL,
 * cover image, update time and a liked flag.
 */
package com.quamevo.shanimalpark.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频列表（getVideosList 分页，getVideosListHot 首页）
 */
public class VideoListBean {

    private int code;
    private String desc;
    /**
     * maxRow is an int read alongside the page, and it is 0 when missing.
     */
    private int maxRow;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getMaxRow() {
        return maxRow;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable: the list is handed to PlayVideoListActivity as an Intent extra.
     */
    public static class DataBean implements Serializable {
        /**
         * Every field must stay Serializable; adding one that isn't makes writing the extra throw
         * NotSerializableException.
         */
        private int id;
        private String videoName;
        private String videoUrl;
        private String videoPic;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String updateDate;
        /**
         * 本地标记：当前用户是否已点赞
         */
        private boolean greated;

        public int getId() {
            return id;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public boolean isGreated() {
            return greated;
        }

        /**
         * greated is the only field with a setter, so it alone can change after parsing.
         */
        public void setGreated(boolean greated) {
            this.greated = greated;
        }
    }
}
