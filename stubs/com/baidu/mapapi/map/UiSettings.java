// Stands in for the Baidu map SDK's com.baidu.mapapi.map.UiSettings (not served here): the map's
// gestures. The stand-in map takes no touches, so the settings are taken and dropped.
package com.baidu.mapapi.map;

public class UiSettings {

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
