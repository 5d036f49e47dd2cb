// Stands in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate (not served here): the
// status a map is to move to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
