/*
 * Carries the profile response: a code plus one data object with name, phone, avatar, birthday, id
 * card, sex, address parts and user id, all read-only.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 个人信息（selectInfo）
 */
public class SelectInfoBean {

    /**
     * Reads 0 when the response omits code, so a missing code can't be told apart from a returned
     * 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String realName;
        private String mobile;
        private String imgUrl;
        private String birthdayer;
        private String idcard;
        /**
         * sex is numeric and reads 0 when absent.
         */
        private int sex;
        /**
         * Province, city and area come as three separate names alongside a free-form location
         * string.
         */
        private String provincename;
        private String cityname;
        private String areaname;
        private String location;
        /**
         * userId is text here, while several other beans carry ids as int.
         */
        private String userId;

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBirthdayer() {
            return birthdayer;
        }

        public String getIdcard() {
            return idcard;
        }

        public int getSex() {
            return sex;
        }

        public String getProvincename() {
            return provincename;
        }

        public String getCityname() {
            return cityname;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getLocation() {
            return location;
        }

        public String getUserId() {
            return userId;
        }
    }
}
