/*
 * Holds the map image reply as a list of DataBean entries, each an update time string and a url,
 * with getters and setters on both levels.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 离线地图瓦片版本 getAppMap
 */
public class MapImage {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * updateTime is plain text, so comparing versions with it needs the caller to parse it or
         * compare the strings.
         */
        private String updateTime;
        private String url;

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
