// Stands in for the Baidu search SDK's com.baidu.mapapi.search.route.WalkingRouteResult (not served here):
// named by OnGetRoutePlanResultListener; this stand-in only answers driving searches.
package com.baidu.mapapi.search.route;

public class WalkingRouteResult {
}
