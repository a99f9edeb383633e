/*
 * Carries a recommended route passed to getRoute: the line to draw, as latitude/longitude pairs,
 * and the stops along it, whose coordinates arrive as strings. The ROUTE test data has this shape.
 * Its four line entries become a four-point polyline, and its three stops become markers numbered
 * 1 to 3 in list order, so the second stop is labelled 2. Fields missing from the JSON stay null
 * or 0.
 */
package com.quamevo.uniBean;

import java.util.List;

/**
 * getRoute(json) 传入的推荐路线：路线轨迹点 lineDTOS 与路线上的点位 pointList（坐标为字符串）。
 */
public class UniPoint {

    /**
     * One entry per vertex of the drawn line, holding numeric coordinates.
     */
    private List<LineDTOSDTO> lineDTOS;
    /**
     * The stops, whose order gives their marker numbers in the tests.
     */
    private List<PointListDTO> pointList;

    public List<LineDTOSDTO> getLineDTOS() {
        return lineDTOS;
    }

    public void setLineDTOS(List<LineDTOSDTO> lineDTOS) {
        this.lineDTOS = lineDTOS;
    }

    public List<PointListDTO> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointListDTO> pointList) {
        this.pointList = pointList;
    }

    public static class LineDTOSDTO {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    public static class PointListDTO {
        private long pointId;
        private String pointName;
        /**
         * Stored as strings such as '31.0560', so they must be parsed before use as coordinates;
         * nothing here checks that they parse or are present.
         */
        private String latitudeTX;
        private String longitudeTX;
        private List<FilePathDTOSDTO> filePathDTOS;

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

        public String getLatitudeTX() {
            return latitudeTX;
        }

        public void setLatitudeTX(String latitudeTX) {
            this.latitudeTX = latitudeTX;
        }

        public String getLongitudeTX() {
            return longitudeTX;
        }

        public void setLongitudeTX(String longitudeTX) {
            this.longitudeTX = longitudeTX;
        }

        public List<FilePathDTOSDTO> getFilePathDTOS() {
            return filePathDTOS;
        }

        public void setFilePathDTOS(List<FilePathDTOSDTO> filePathDTOS) {
            this.filePathDTOS = filePathDTOS;
        }

        public static class FilePathDTOSDTO {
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
