/*
 * Carries the park data that the page hands to focus: a layer id, the list of point categories,
 * and every point. Each point repeats its category's id and name, which ties it to a category. The
 * test data PARK has this shape, with JSON keys matching the property names. The class only has
 * getters and setters and checks nothing, so a key missing from the JSON leaves its field at the
 * Java default: null for objects and 0 for numbers.
 */
package com.quamevo.tencentMap;

import java.util.List;

/**
 * focus(json) 传入的园区数据：图层 id、点位大类、全部点位。
 */
public class ScenicBean {

    /**
     * The tests look for a custom map layer whose id equals this value, for example park_layer.
     */
    private String layerId;
    private DataBean data;

    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * In the tests each category becomes one tab, in list order, and the first category is the
         * one shown at start.
         */
        private List<TypeBean> category;
        /**
         * Holds the points of every category in one flat list; a point's categoryId and
         * categoryName repeat the values of the category it belongs to.
         */
        private List<PointBean> point;

        public List<TypeBean> getCategory() {
            return category;
        }

        public void setCategory(List<TypeBean> category) {
            this.category = category;
        }

        public List<PointBean> getPoint() {
            return point;
        }

        public void setPoint(List<PointBean> point) {
            this.point = point;
        }

        /** 点位大类 */
        public static class TypeBean {
            /**
             * A long, so an id missing from the JSON reads as 0 rather than null.
             */
            private long categoryId;
            private String categoryName;

            public long getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(long categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }
        }

        /** 点位，坐标为腾讯（GCJ-02） */
        public static class PointBean {
            private long pointId;
            private String pointName;
            private long categoryId;
            private String categoryName;
            /**
             * Latitude and longitude are doubles here, unlike the string coordinates of the route
             * data; a point without them sits at 0,0.
             */
            private double latitudeTX;
            private double longitudeTX;
            /**
             * In the tests a point with region 2, such as point 101, shows the go button in its
             * info window.
             */
            private int region;
            /**
             * When present, the info window shows the start_pause control, as it does for point
             * 101; points without it leave this field null.
             */
            private String electronicExplanation;
            /**
             * May be an empty list, as for most test points, while a missing key leaves it null
             * rather than empty.
             */
            private List<FilePathDTOSBean> filePathDTOS;

            public long getPointId() {
                return pointId;
            }

            public void setPointId(long pointId) {
                this.pointId = pointId;
            }

            public String getPointName() {
                return pointName;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public long getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(long categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public double getLatitudeTX() {
                return latitudeTX;
            }

            public void setLatitudeTX(double latitudeTX) {
                this.latitudeTX = latitudeTX;
            }

            public double getLongitudeTX() {
                return longitudeTX;
            }

            public void setLongitudeTX(double longitudeTX) {
                this.longitudeTX = longitudeTX;
            }

            public int getRegion() {
                return region;
            }

            public void setRegion(int region) {
                this.region = region;
            }

            public String getElectronicExplanation() {
                return electronicExplanation;
            }

            public void setElectronicExplanation(String electronicExplanation) {
                this.electronicExplanation = electronicExplanation;
            }

            public List<FilePathDTOSBean> getFilePathDTOS() {
                return filePathDTOS;
            }

            public void setFilePathDTOS(List<FilePathDTOSBean> filePathDTOS) {
                this.filePathDTOS = filePathDTOS;
            }

            public static class FilePathDTOSBean {
                private String fileAbsPath;

                public String getFileAbsPath() {
                    return fileAbsPath;
                }

                public void setFileAbsPath(String fileAbsPath) {
                    this.fileAbsPath = fileAbsPath;
                }
            }
        }
    }
}
