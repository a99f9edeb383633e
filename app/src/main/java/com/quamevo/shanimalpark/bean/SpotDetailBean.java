/*
 * Spot detail response: a code and desc envelope around one data object with ids, name, area,
 * coordinates, opening time, content and an image list.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 景点详情（getScenicById，Gson解析）
 * shopid / proid may be absent (null) or a number; Gson reads either into the String fields.
 */
public class SpotDetailBean {

    /**
     * code reads 0 when absent, and desc reads null.
     */
    private int code;
    private String desc;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String topicid;
        /**
         * Check these for null before use, since Integer.parseInt(null) throws
         * NumberFormatException.
         */
        private String shopid;
        private String proid;
        private String scenicname;
        private String scenicarea;
        /**
         * Coordinates are doubles here and read 0.0 when missing, whereas ShopDetail keeps them as
         * text.
         */
        private double latitude;
        private double longitude;
        private String opentime;
        private String content;
        /**
         * Null when the response has no images; each entry carries one path string.
         */
        private List<ImagesBean> images;

        public String getTopicid() {
            return topicid;
        }

        public String getShopid() {
            return shopid;
        }

        public String getProid() {
            return proid;
        }

        public String getScenicname() {
            return scenicname;
        }

        public String getScenicarea() {
            return scenicarea;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getOpentime() {
            return opentime;
        }

        public String getContent() {
            return content;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public static class ImagesBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
