// Stands in for com.baidu.mapapi.overlayutil.DrivingRouteOverlay, the overlay helper shipped with
// the Baidu map SDK's samples (not served here): it puts a driving route's points on a BaiduMap.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay {
    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void addToMap() {
        if (routeLine != null) {
            baiduMap.addOverlay(routeLine.getPoints());
        }
    }
}
