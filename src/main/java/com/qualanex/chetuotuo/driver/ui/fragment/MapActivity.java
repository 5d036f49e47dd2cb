/*
 * Shows a Baidu map, feeds each fix from LocationHelper into the map's my-location layer, and
 * moves the camera to the first fix only, at zoom 16. Location updates run from initView until
 * onDestroy. The activity's resume, pause and destroy callbacks are forwarded to the map view, and
 * the base class supplies the title bar.
 */
package com.qualanex.chetuotuo.driver.ui.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.util.LocationHelper;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * A map centred on the driver's current location, which it marks and keeps following.
 * MainActivity opens it only once location permission is held.
 */
public class MapActivity extends BaseActivity {
    private TextureMapView mapView;
    private BaiduMap baiduMap;
    private LocationHelper locationHelper;
    /**
     * Starts false and turns true on the first fix; later fixes move the marker but leave the
     * camera where the driver put it.
     */
    private boolean centred;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        setTopTitle("地图");
        mapView = findViewById(R.id.mapView);
        // Zoom buttons are hidden, so zooming is left to gestures.
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // LocationHelper asks for a fix every ten seconds, so the marker updates at about that
        // rate.
        locationHelper = new LocationHelper((data, location) -> {
            baiduMap.setMyLocationData(new MyLocationData.Builder()
                    .latitude(data.getLatitude()).longitude(data.getLongitude()).build());
            // Only the first fix moves the map, so the driver can pan away afterwards.
            if (!centred) {
                centred = true;
                LatLng latLng = new LatLng(data.getLatitude(), data.getLongitude());
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(latLng).zoom(16.0f).build()));
            }
        });
        // Started only after the map and callback are set up, so the first fix can be drawn at
        // once.
        locationHelper.start();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates stop before the map view is destroyed, so no later fix is pushed into a
        // map that is gone.
        locationHelper.stop();
        mapView.onDestroy();
    }
}
