// Stands in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (not served here). Nothing is
// drawn: the map keeps what the app sets (type, layers, status, my-location data, overlays) so a
// run can read it back.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean heatMapEnabled;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12.0f);
    private final UiSettings uiSettings = new UiSettings();
    private final List<List<LatLng>> overlays = new ArrayList<>();

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setBaiduHeatMapEnabled(boolean enabled) {
        heatMapEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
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
