// Stands in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (not served here). Nothing is
// drawn: the map keeps its status (centre and zoom) and overlays so a run can read them back;
// settings that only change the drawing (type, layers, my-location mark) are taken and dropped.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12.0f);
    private final UiSettings uiSettings = new UiSettings();
    private final List<List<LatLng>> overlays = new ArrayList<>();

    public void setMapType(int mapType) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setBaiduHeatMapEnabled(boolean enabled) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * Stands in for addOverlay(OverlayOptions): an overlay is kept as the points it would draw.
     */
    public void addOverlay(List<LatLng> points) {
        overlays.add(points);
    }

    public List<List<LatLng>> getOverlays() {
        return overlays;
    }

    public void clear() {
        overlays.clear();
    }
}
