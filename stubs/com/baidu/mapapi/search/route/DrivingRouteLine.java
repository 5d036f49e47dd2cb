// Stands in for the Baidu search SDK's com.baidu.mapapi.search.route.DrivingRouteLine (not served
// here): a route kept as the points it passes, start first.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    private final List<LatLng> points;

    DrivingRouteLine(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
