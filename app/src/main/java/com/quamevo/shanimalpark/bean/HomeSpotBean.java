/*
 * Holds a list of recommended spots with code and desc; each DataBean gives a scenic id, name,
 * image and an int type. All fields are read-only and filled only by parsing.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 首页推荐景点（getAppRcmdScenic，type 1剧场 2动物展区 3开心游玩 4动物互动）
 */
public class HomeSpotBean {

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
         * scenicId is a string, not an int, so any numeric comparison needs parsing first.
         */
        private String scenicId;
        private String scenicname;
        private String img;
        /**
         * 2 打开H5视频详情，其他打开景点详情
         */
        private int type;

        public String getScenicId() {
            return scenicId;
        }

        public String getScenicname() {
            return scenicname;
        }

        public String getImg() {
            return img;
        }

        public int getType() {
            return type;
        }
    }
}
