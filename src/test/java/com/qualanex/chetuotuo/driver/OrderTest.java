/*
 * Drives the order screens on Robolectric against the test backend. Each test creates orders for
 * the signed-in driver through the order helper and opens the screen. It waits for the
 * asynchronous answers to reach the views, then checks the texts, button visibility, map overlays
 * and the order or location data the backend holds. Order status numbers move 3 → 4 → 5 through
 * the detail actions, and cancelling moves 3 → -1. Location tests set the shadow LocationManager's
 * last known GPS fix before the screen that reads it is built.
 */
package com.qualanex.chetuotuo.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.qualanex.chetuotuo.driver.ui.activity.OrderActivity;
import com.qualanex.chetuotuo.driver.ui.activity.OrderDetailActivity;
import com.qualanex.chetuotuo.driver.ui.fragment.MapActivity;
import com.qualanex.chetuotuo.driver.ui.fragment.OrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendState;
import backend.OrderRoutes;
import backend.OrderRoutes.Order;

public class OrderTest extends ServerTest {

    /**
     * Set before every test by signInDriver. The order helper assigns new orders to this driver,
     * and the location test looks up the server's stored position by its id.
     */
    private BackendState.Driver driver;

    @Before
    public void signInDriver() {
        driver = signIn("13800000001", "secret1");
    }

    /**
     * Every order made here costs "350.00", which the detail test expects as the freight text;
     * status is the backend's numeric order state.
     */
    private Order order(int status) {
        return order(driver, "350.00", status);
    }

    /**
     * The detail screen needs both extras: the order number as given and the numeric id as a
     * string.
     */
    private OrderDetailActivity detail(Order order) {
        Intent intent = new Intent(App.appContext, OrderDetailActivity.class)
                .putExtra("order_no", order.orderNo).putExtra("order_id", String.valueOf(order.id));
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The state text is empty until the detail request answers, so a non-empty value means the
        // screen has been filled.
        waitFor(() -> text(activity, R.id.order_state_tv).length() > 0);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(android.app.Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the action, confirms its dialog and waits until done holds. */
    private static void act(android.app.Activity activity, int id, BooleanSupplier done) {
        // The action only shows a confirmation dialog, and the request is sent after the OK button
        // of the newest dialog is clicked; done must hold the condition that proves the server
        // answered.
        activity.findViewById(id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tl_confirm_ok_tv).performClick();
        waitFor(done);
    }

    private static void setDeviceLocation(double lat, double lng) {
        // Without these granted permissions the app would not read the location, so the fix set
        // below would be ignored.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        LocationManager manager = (LocationManager) App.appContext.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider's last known fix is set, so calling this again replaces what the
        // next read sees.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void tabsListTheDriversOrdersByStatus() {
        // The status-3 order is created first; its number and id are what the click on the fifth
        // row must carry.
        Order loading = order(3);
        order(5);
        order(6);
        order(6);
        order(-1);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Five orders exist, so the first tab lists all five and the other two tabs hold two each.
        int[] counts = {5, 2, 2};
        for (int i = 0; i < 3; i++) {
            OrderListFragment page = (OrderListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            int count = counts[i];
            // Each page loads on its own; the count is copied into a final local so the lambda can
            // use it.
            waitFor(() -> page.getAdapter() != null && page.getAdapter().getItemCount() == count);
        }
        OrderListFragment all = (OrderListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView list = all.getView().findViewById(R.id.tl_list_rv);
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row index 4 is the fifth row of the all tab; the asserts below require it to be the
        // first order created.
        list.getChildAt(4).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(loading.orderNo, next.getStringExtra("order_no"));
        assertEquals(String.valueOf(loading.id), next.getStringExtra("order_id"));
    }

    @Test
    public void detailShowsTheOrderAndItsRoute() {
        OrderDetailActivity activity = detail(order(3));
        // The expected texts match the fixed addresses, sender and car type the backend gives the
        // order made by the helper.
        assertEquals("东方大厦", text(activity, R.id.sBuildingName_tv));
        assertEquals("虹桥路8号", text(activity, R.id.eAddress_tv));
        assertEquals("张三", text(activity, R.id.sender_tv));
        assertEquals("车型：4.2米厢式", text(activity, R.id.carType_tv));
        assertEquals("运费：¥350.00", text(activity, R.id.freight_tv));
        assertEquals("待装车", text(activity, R.id.order_state_tv));
        BaiduMap map = ((TextureMapView) activity.findViewById(R.id.mapView)).getMap();
        // The route is drawn once the detail answer arrives; the single overlay holds the start
        // point at index 0 and the end point at index 1.
        waitFor(() -> map.getOverlays().size() == 1);
        LatLng start = map.getOverlays().get(0).get(0);
        LatLng end = map.getOverlays().get(0).get(1);
        assertArrayEquals(new double[]{31.23, 121.47, 31.20, 121.40},
                new double[]{start.latitude, start.longitude, end.latitude, end.longitude}, 1e-9);
        // The camera is centred on the start point, whose latitude is 31.23.
        assertEquals(31.23, map.getMapStatus().target.latitude, 1e-9);
        activity.findViewById(R.id.order_expand_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncing resets
        // Clicking the expand control once hides the expanded section.
        assertEquals(View.GONE, activity.findViewById(R.id.expand_fold_ll).getVisibility());
    }

    @Test
    public void actionsMoveTheOrderAndTheButtons() {
        Order order = order(3);
        OrderDetailActivity screen = detail(order);
        // Loading moves the order from 3 to 4; the load button hides and the arrival button
        // appears.
        act(screen, R.id.load_done_tv, () -> text(screen, R.id.order_state_tv).equals("运输中"));
        assertEquals(4, order.status);
        assertEquals(View.GONE, screen.findViewById(R.id.load_done_tv).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.send_arrived_tv).getVisibility());
        act(screen, R.id.send_arrived_tv, () -> text(screen, R.id.order_state_tv).equals("已送达"));
        assertEquals(5, order.status);
        assertEquals(View.GONE, screen.findViewById(R.id.send_arrived_tv).getVisibility());
        // The backend completes the order directly, because the client offers no step from 5
        // onward; a freshly opened detail then offers delete.
        OrderRoutes.complete(order);
        OrderDetailActivity done = detail(order);
        assertEquals(View.VISIBLE, done.findViewById(R.id.delete_order_tv).getVisibility());
        act(done, R.id.delete_order_tv, () -> order.deleted);

        // A second status-3 order is used because the first one has been deleted.
        Order other = order(3);
        OrderDetailActivity again = detail(other);
        act(again, R.id.cancel_order_tv, () -> text(again, R.id.order_state_tv).equals("已取消"));
        assertEquals(-1, other.status);
        // After cancelling (status -1) the load button stays hidden.
        assertEquals(View.GONE, again.findViewById(R.id.load_done_tv).getVisibility());
    }

    @Test
    public void inTransitTheLocationReachesTheServerEachMinute() {
        // The fix is set before the status-4 detail opens, so the first report sends 31.25.
        setDeviceLocation(31.25, 121.50);
        detail(order(4));
        waitFor(() -> OrderRoutes.driverLocation(driver.id) != null);
        assertEquals(31.25, OrderRoutes.driverLocation(driver.id)[0], 1e-9);
        setDeviceLocation(31.26, 121.51);
        // Advancing the main looper by 61 seconds passes one 60-second reporting interval, so the
        // next report carries the new fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The exact comparison works because 31.26 reaches the server as the same double that was
        // set.
        waitFor(() -> OrderRoutes.driverLocation(driver.id) != null
                && OrderRoutes.driverLocation(driver.id)[0] == 31.26);
        assertEquals(121.51, OrderRoutes.driverLocation(driver.id)[1], 1e-9);
    }

    @Test
    public void mapCentresOnTheDevice() {
        setDeviceLocation(30.5, 114.3);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Runs the main-looper work queued at start, which reads the fix and moves the map camera
        // to 30.5, 114.3.
        shadowOf(Looper.getMainLooper()).idle();
        LatLng centre = ((TextureMapView) activity.findViewById(R.id.mapView)).getMap().getMapStatus().target;
        assertEquals(30.5, centre.latitude, 1e-9);
        assertEquals(114.3, centre.longitude, 1e-9);
    }
}
