// Stands in for the Baidu search SDK's com.baidu.mapapi.search.route.RoutePlanSearch (not served
// here). There is no route server: a driving search answers one route line made of its two
// nodes' points, handed to the listener on the main thread as the SDK does.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<LatLng> points = Arrays.asList(option.from.location, option.to.location);
        List<DrivingRouteLine> lines = new ArrayList<>();
        lines.add(new DrivingRouteLine(points));
        DrivingRouteResult result = new DrivingRouteResult(lines);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
