// Plain stand-in of the Baidu location SDK (com.baidu.location) for this project: how often fixes come
// (GPS and coordinate type are accepted; the stand-in's position is already bd09ll).
package com.baidu.location;

public class LocationClientOption {

    private int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /** ms between fixes; below 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
