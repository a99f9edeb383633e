// Plain stand-in of the Baidu location SDK (com.baidu.location) for this project: receives the fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
