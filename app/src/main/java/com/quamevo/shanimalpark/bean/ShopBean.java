/*
 * Models the spot-list response: a code and desc envelope around data that holds the spot list and
 * the list of spot types. Unlike most beans here, every field has a setter, so the object can be
 * built or changed in code as well as by parsing. Spots and types are separate lists. Nothing here
 * links a spot to a type beyond the type and typeName strings on each spot.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 景点列表 getSpotList
 */
public class ShopBean {

    private int code;
    private String desc;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when the response leaves out scenic; check it before iterating.
         */
        private List<ScenicBean> scenic;
        /**
         * The type entries returned next to the spots; also null when absent.
         */
        private List<TypeBean> type;

        public List<ScenicBean> getScenic() {
            return scenic;
        }

        public void setScenic(List<ScenicBean> scenic) {
            this.scenic = scenic;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        /** 景点 */
        public static class ScenicBean {

            /**
             * Spot id as an int, 0 when missing.
             */
            private int id;
            private String scenicname;
            private String img;
            private String typeName;
            /**
             * type and typeName are both plain strings, so any match against a TypeBean field must
             * use equals and guard against null.
             */
            private String type;
            private String scenicarea;
            /**
             * Coordinates are doubles that read 0.0 when missing, so a missing value can't be told
             * apart from a real coordinate of 0 without other checks.
             */
            private double longitude;
            private double latitude;
            /**
             * ischarge is a string flag, so checks must compare text rather than a boolean.
             */
            private String ischarge;
            private String property;
            /**
             * Audio URL kept as text, null when the response gives the spot none.
             */
            private String mp3url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getScenicname() {
                return scenicname;
            }

            public void setScenicname(String scenicname) {
                this.scenicname = scenicname;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getScenicarea() {
                return scenicarea;
            }

            public void setScenicarea(String scenicarea) {
                this.scenicarea = scenicarea;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public String getIscharge() {
                return ischarge;
            }

            public void setIscharge(String ischarge) {
                this.ischarge = ischarge;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public String getMp3url() {
                return mp3url;
            }

            public void setMp3url(String mp3url) {
                this.mp3url = mp3url;
            }
        }

        /** 景点类型 */
        public static class TypeBean {

            /**
             * Every TypeBean field, including id and sort, is a String.
             */
            private String id;
            private String name;
            private String code;
            /**
             * Sorting by this string orders lexicographically, so "10" sorts before "9"; numeric
             * order needs Integer.parseInt first.
             */
            private String sort;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }
    }
}
