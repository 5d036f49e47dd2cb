/*
 * Shows one freight order to a driver and lets them act on it. initView reads the order number and
 * id from the intent, starts the detail request, and prepares the Baidu map and route search.
 * showOrderDetail then fills the text views, centres the map on the pickup point and requests a
 * driving route, which onGetDrivingRouteResult draws. The order status decides which action button
 * is visible. Each action asks for confirmation, calls the server, and for cancel, load-done and
 * arrived reloads the detail so the buttons follow the new status. While the status is 4, a
 * repeating timer uploads the latest location fix, and status 5 or onDestroy stops it.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.OrderDetailBean;
import com.qualanex.chetuotuo.driver.util.AppLogger;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.chetuotuo.driver.util.LocationHelper;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.IntentUtils;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class OrderDetailActivity extends BaseActivity implements OnGetRoutePlanResultListener {

    @BindView(R.id.sBuildingName_tv)
    TextView sBuildingNameTv;
    @BindView(R.id.sAddress_tv)
    TextView sAddressTv;
    @BindView(R.id.order_state_tv)
    TextView orderStateTv;
    @BindView(R.id.eBuildingName_tv)
    TextView eBuildingNameTv;
    @BindView(R.id.eAddress_tv)
    TextView eAddressTv;
    @BindView(R.id.startTime_tv)
    TextView startTimeTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.carType_tv)
    TextView carTypeTv;
    @BindView(R.id.require_tv)
    TextView requireTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.freight_tv)
    TextView freightTv;
    @BindView(R.id.expand_fold_ll)
    LinearLayout expandFoldLl;
    @BindView(R.id.mapView)
    TextureMapView mapView;
    private BaiduMap baiduMap;
    private Context context;
    /**
     * Order number sent with the cancel, load-done and arrived requests. If it is empty, those
     * buttons do nothing.
     */
    private String orderNo;
    /**
     * Order id used to load the detail and to delete the order. Each successful cancel, load-done
     * or arrived call reloads the detail with this field.
     */
    private String orderId;
    @BindView(R.id.load_done_tv)
    TextView loadDoneTv;
    @BindView(R.id.send_arrived_tv)
    TextView arrivedTv;
    @BindView(R.id.sender_tv)
    TextView senderTv;
    @BindView(R.id.receiver_tv)
    TextView receiverTv;
    private UiSettings uiSettings;
    /**
     * Filled by showOrderDetail and read by the call button. Until a detail with a mobile number
     * has loaded, tapping the sender phone icon does nothing.
     */
    private String senderMobile;
    private String receiverMobile;
    @BindView(R.id.sender_tel_iv)
    ImageView senderTelIv;
    @BindView(R.id.receiver_tel_iv)
    ImageView receiverTelIv;
    @BindView(R.id.delete_order_tv)
    TextView deleteOrderTv;

    /**
     * Null while no upload timer runs. startLocationTimer replaces it and stopLocationAndTimer
     * sets it back to null.
     */
    private CountDownTimer locationTimer;
    /**
     * Created lazily by getDriverLocation and then reused, so repeated permission grants do not
     * build a second helper.
     */
    private LocationHelper locationHelper;
    /**
     * Latest fix written by the location callback and read by the timer. It stays 0.0 until the
     * first fix, and the timer skips uploads while it is not above zero.
     */
    private double currentLat = 0.0;
    private double currentLng = 0.0;
    private RoutePlanSearch routeSearch;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        // Binding must happen before any use of the annotated views, including mapView in initMap
        // and the text views filled when the detail arrives.
        ButterKnife.bind(this);
        context = this;
        setTopTitle("订单详情");
        setRightVisible(false);

        // Either extra may be absent. Without an order id no detail is requested and the views
        // keep their layout defaults.
        orderNo = getIntent().getStringExtra("order_no");
        orderId = getIntent().getStringExtra("order_id");
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderDetail(orderId);
        }
        // Sets baiduMap, which moveMapCenter and the route overlay dereference once the detail is
        // shown.
        initMap();

        routeSearch = RoutePlanSearch.newInstance();
        // Registering this activity routes driving search results to onGetDrivingRouteResult.
        routeSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Only the first route line is drawn. A null or empty list of lines adds nothing to the
        // map.
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
        if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Animates to the given point at zoom level 18, for example lat 31.2 and lng 121.5 becomes the
     * new map centre.
     */
    private void moveMapCenter(double lat, double lng) {
        LatLng center = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(center).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * The search is asynchronous; its result comes back through the listener, not through a return
     * value.
     */
    private void searchDrivingRoute(LatLng startLatLng, LatLng endLatLng) {
        PlanNode startNode = PlanNode.withLocation(startLatLng);
        PlanNode endNode = PlanNode.withLocation(endLatLng);
        if (routeSearch == null)
            routeSearch = RoutePlanSearch.newInstance();
        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setTrafficEnabled(false);
        baiduMap.setBaiduHeatMapEnabled(false);
        baiduMap.setMyLocationEnabled(true);

        // Hides the map view's child at index 1 only when it is an image or zoom control; a child
        // of any other type stays visible.
        View view = mapView.getChildAt(1);
        if (view != null && (view instanceof ImageView || view instanceof ZoomControls)) {
            view.setVisibility(View.INVISIBLE);
        }

        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        uiSettings = baiduMap.getUiSettings();
        // Panning and pinch zoom stay enabled, while tilt and rotation gestures are turned off.
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
    }

    /**
     * Set from every detail response, so a response with no data sets it back to null.
     */
    private OrderDetailBean orderDetail = null;

    private void loadOrderDetail(String orderId) {
        // bindUntilEvent disposes the request when the activity is destroyed, so no result is
        // delivered to destroyed views.
        DriverApi.getApiService().getOrderDetail(orderId).compose(DriverApi.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean<OrderDetailBean>>() {
            @Override
            public void onResult(BaseResultBean<OrderDetailBean> bean) {
                orderDetail = bean.getData();
                // A response without data leaves whatever the views showed before.
                if (orderDetail != null) {
                    showOrderDetail(orderDetail);
                }
            }
        });
    }

    private void showOrderDetail(OrderDetailBean bean) {

        OrderDetailBean.FirstAddressInfoBean firstAddressInfoBean = bean.getFirst_address_info();
        OrderDetailBean.LastAddressInfoBean lastAddressInfoBean = bean.getLast_address_info();
        LatLng sendLatLng = null;
        LatLng receiveLatLng = null;

        if (firstAddressInfoBean != null) {
            String sBuildingName = firstAddressInfoBean.getBuilding_name();
            String sAddress = firstAddressInfoBean.getAddress();
            String sAddressLat = firstAddressInfoBean.getLat();
            String sAddressLng = firstAddressInfoBean.getLng();
            sBuildingNameTv.setText(TextUtils.isEmpty(sBuildingName) ? "" : sBuildingName);
            sAddressTv.setText(TextUtils.isEmpty(sAddress) ? "" : sAddress);

            // The lat and lng strings must be numeric, because parseDouble throws on null or
            // non-numeric text. The point is used only when both values are above zero: "31.2" and
            // "121.5" centre the map, while "0" skips both the centring and the route.
            double sLatitude = Double.parseDouble(sAddressLat);
            double sLongitude = Double.parseDouble(sAddressLng);

            if (sLatitude > 0 && sLongitude > 0) {
                sendLatLng = new LatLng(sLatitude, sLongitude);
                moveMapCenter(sLatitude, sLongitude);
            }

            String senderName = firstAddressInfoBean.getName();
            // An empty contact name shows "无". The mobile number is stored as given for the call
            // button.
            senderTv.setText(TextUtils.isEmpty(senderName) ? "无" : senderName);
            senderMobile = firstAddressInfoBean.getMobile();
        }

        if (lastAddressInfoBean != null) {
            String eBuildingName = lastAddressInfoBean.getBuilding_name();
            String eAddress = lastAddressInfoBean.getAddress();
            String eAddressLat = lastAddressInfoBean.getLat();
            String eAddressLng = lastAddressInfoBean.getLng();
            eBuildingNameTv.setText(TextUtils.isEmpty(eBuildingName) ? "" : eBuildingName);
            eAddressTv.setText(TextUtils.isEmpty(eAddress) ? "" : eAddress);

            double eAddressLatD = Double.parseDouble(eAddressLat);
            double eAddressLngD = Double.parseDouble(eAddressLng);
            // The delivery point is not centred on; it only serves as the route end.
            if (eAddressLatD > 0 && eAddressLngD > 0) {
                receiveLatLng = new LatLng(eAddressLatD, eAddressLngD);
            }

            String receiverName = lastAddressInfoBean.getName();
            receiverTv.setText(TextUtils.isEmpty(receiverName) ? "无" : receiverName);
            receiverMobile = lastAddressInfoBean.getMobile();
        }

        // A route is requested only when both endpoints passed the above-zero check.
        if (sendLatLng != null && receiveLatLng != null) {
            searchDrivingRoute(sendLatLng, receiveLatLng);
        }

        String startTime = bean.getStart_time();
        startTimeTv.setText("装车时间：" + startTime);
        double distance = bean.getDistance();
        // A distance of zero or less leaves the distance view unchanged.
        if (distance > 0) {
            String distanceDesc = DriverSession.formatDistance(distance);
            distanceTv.setText(TextUtils.isEmpty(distanceDesc) ? "" : distanceDesc);
        }

        String carType = bean.getCar_name();
        carTypeTv.setText(TextUtils.isEmpty(carType) ? "车型：无" : ("车型：" + carType));
        String require = bean.getRequire();
        requireTv.setText(TextUtils.isEmpty(require) ? "要求：无" : ("要求：" + require));
        String remark = bean.getRemark();
        remarkTv.setText(TextUtils.isEmpty(remark) ? "备注：无" : ("备注：" + remark));
        String freight = bean.getPay_money();
        // An empty pay amount shows a freight of 0.00.
        freightTv.setText(TextUtils.isEmpty(freight) ? "运费：¥0.00" : ("运费：¥" + freight));

        String orderStatus = bean.getStatus_text();
        orderStateTv.setText(TextUtils.isEmpty(orderStatus) ? "无" : orderStatus);

        // The action buttons shown depend on the order status
        int orderState = bean.getStatus();
        // -1 hides all actions and shows the status in red. 3 shows load done, 4 shows arrived, 5
        // hides all actions and stops location uploads, and 6 shows delete. Any other status
        // leaves visibility and color as they were. The cancel button is never toggled here.
        switch (orderState) {
            case -1:
                loadDoneTv.setVisibility(View.GONE);
                arrivedTv.setVisibility(View.GONE);
                deleteOrderTv.setVisibility(View.GONE);
                // A status of -1 shows its status text in red, while the other handled statuses
                // use dark grey.
                orderStateTv.setTextColor(Color.parseColor("#FFFF0000"));
                break;
            case 3:
                loadDoneTv.setVisibility(View.VISIBLE);
                arrivedTv.setVisibility(View.GONE);
                deleteOrderTv.setVisibility(View.GONE);
                orderStateTv.setTextColor(Color.parseColor("#FF333333"));
                break;
            case 4:
                loadDoneTv.setVisibility(View.GONE);
                arrivedTv.setVisibility(View.VISIBLE);
                deleteOrderTv.setVisibility(View.GONE);
                orderStateTv.setTextColor(Color.parseColor("#FF333333"));
                // Each detail load with status 4 starts the upload timer again.
                startLocationTimer();
                break;
            case 5:
                loadDoneTv.setVisibility(View.GONE);
                arrivedTv.setVisibility(View.GONE);
                deleteOrderTv.setVisibility(View.GONE);
                orderStateTv.setTextColor(Color.parseColor("#FF333333"));
                stopLocationAndTimer();
                break;
            case 6:
                loadDoneTv.setVisibility(View.GONE);
                arrivedTv.setVisibility(View.GONE);
                deleteOrderTv.setVisibility(View.VISIBLE);
                orderStateTv.setTextColor(Color.parseColor("#FF333333"));
                break;
        }
    }

    @OnClick({R.id.order_expand_tv, R.id.sender_tel_iv, R.id.receiver_tel_iv,
            R.id.cancel_order_tv, R.id.load_done_tv, R.id.send_arrived_tv, R.id.delete_order_tv})
    public void onViewClicked(View view) {
        // Dispatches taps from the seven views bound in the annotation above.
        switch (view.getId()) {
            case R.id.order_expand_tv:
                // Toggles the extra order fields between shown and gone.
                if (expandFoldLl.getVisibility() == View.VISIBLE) {
                    expandFoldLl.setVisibility(View.GONE);
                } else {
                    expandFoldLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sender_tel_iv:
                if (!TextUtils.isEmpty(senderMobile)) {
                    startActivity(IntentUtils.getCallIntent(senderMobile));
                }
                break;
            case R.id.receiver_tel_iv:
                if (!TextUtils.isEmpty(receiverMobile)) {
                    startActivity(IntentUtils.getCallIntent(receiverMobile));
                }
                break;
            case R.id.cancel_order_tv:
                // Cancel, load-done and arrived need orderNo, while delete needs orderId; an empty
                // value returns before any dialog appears.
                if (TextUtils.isEmpty(orderNo)) {
                    return;
                }
                cancelOrder(orderNo);
                break;
            case R.id.load_done_tv:
                if (TextUtils.isEmpty(orderNo)) {
                    return;
                }
                confirmLoaded(orderNo);
                break;
            case R.id.send_arrived_tv:
                if (TextUtils.isEmpty(orderNo)) {
                    return;
                }
                confirmDelivery(orderNo);
                break;
            case R.id.delete_order_tv:
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }
                deleteOrder(orderId);
                break;
        }
    }

    /**
     * The server call is made only from the dialog's confirm handler. The order number comes from
     * the parameter, but the reload after success uses the orderId field.
     */
    private void cancelOrder(String orderNo) {
        new ConfirmDialog(context, "是否取消该订单?") {
            @Override
            public void onConfirm() {
                DriverApi.getApiService().cancelOrder(orderNo).compose(DriverApi.applySchedulers())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        if (!TextUtils.isEmpty(orderId)) {
                            loadOrderDetail(orderId);
                        }
                    }
                });
                // Runs the dialog's own confirm handling after the request has been subscribed.
                super.onConfirm();
            }
        }.show();
    }

    /**
     * Follows the same confirm, call and reload sequence as cancelOrder, using the load-done
     * endpoint.
     */
    private void confirmLoaded(String orderNo) {
        new ConfirmDialog(context, "是否已完成装车?") {
            @Override
            public void onConfirm() {
                DriverApi.getApiService().confirmLoaded(orderNo).compose(DriverApi.applySchedulers())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        if (!TextUtils.isEmpty(orderId)) {
                            loadOrderDetail(orderId);
                        }
                    }
                });
                super.onConfirm();
            }
        }.show();
    }

    /**
     * Follows the same confirm, call and reload sequence, using the arrived endpoint; the detail
     * that comes back drives the status switch, where status 5 stops uploads.
     */
    private void confirmDelivery(String orderNo) {
        new ConfirmDialog(context, "是否确认送达?") {
            @Override
            public void onConfirm() {
                DriverApi.getApiService().confirmArrived(orderNo).compose(DriverApi.applySchedulers())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        if (!TextUtils.isEmpty(orderId)) {
                            loadOrderDetail(orderId);
                        }
                    }
                });
                super.onConfirm();
            }
        }.show();
    }

    /**
     * Unlike the other actions, the result is not acted on and the detail is not reloaded.
     */
    private void deleteOrder(String orderId) {
        new ConfirmDialog(context, "是否删除该订单?") {
            @Override
            public void onConfirm() {
                DriverApi.getApiService().deleteOrder(orderId).compose(DriverApi.applySchedulers())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                    }
                });
                super.onConfirm();
            }
        }.show();
    }

    /**
     * EasyPermissions calls this method once all permissions requested under code 10010 are
     * granted, the same code startLocationTimer passes when it asks for location permissions.
     */
    @AfterPermissionGranted(10010)
    private void getDriverLocation() {
        AppLogger.log("", "首页定位开始");
        //1、初始化参数
        if (locationHelper == null) {
            // The callback only stores the newest coordinates. Uploading is left to the timer,
            // which reads these fields on each tick.
            locationHelper = new LocationHelper(new LocationHelper.LocationCallback() {
                @Override
                public void onLocationResult(LocationHelper.LocationData data, BDLocation bdLocation) {
                    //定位成功返回经纬度
                    currentLat = data.getLatitude();
                    currentLng = data.getLongitude();
                    AppLogger.log("", "司机端订单详情页定位结果 currentLat = " + currentLat + ", currentLng = " + currentLng);
                }
            });
        }
        //2、定位
        locationHelper.start();
    }

    public synchronized void startLocationTimer() {
        // The timer below is created whatever the permission outcome. Until a fix arrives,
        // currentLat and currentLng stay 0.0 and every tick skips the upload.
        requestPermission(10010, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        long delayTime = 60000;
        long interval = 60000;
        // Ticks every 60000 ms (one minute). The total of 60000000000 ms is about 694 days, so in
        // practice the timer runs until stopLocationAndTimer cancels it. The first tick fires
        // right after start(). A timer from an earlier load is cancelled before it is replaced.
        if (locationTimer != null) {
            locationTimer.cancel();
        }
        locationTimer = new CountDownTimer(60000000000L, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppLogger.log("", "定时器执行, delay_time = " + delayTime);
                AppLogger.log("", "司机端定时器执行currentLat = " + currentLat + ", currentLng = " + currentLng);
                // Before the first fix both values are 0.0, so the tick only logs.
                if (currentLat > 0 && currentLng > 0) {
                    // Coordinates are sent as their decimal string form, for example 31.2 becomes
                    // "31.2".
                    uploadDriverLocation(currentLat + "", currentLng + "");
                }
            }

            @Override
            public void onFinish() {
            }
        };
        locationTimer.start();
    }

    /**
     * Each part is null-checked, so repeated calls, such as status 5 followed by onDestroy, do not
     * fail.
     */
    public void stopLocationAndTimer() {
        if (locationHelper != null) {
            locationHelper.stop();
        }
        if (locationTimer != null) {
            AppLogger.log("", "定时器停止");
            locationTimer.cancel();
            locationTimer = null;
        }
    }

    private void uploadDriverLocation(String lat, String lng) {
        DriverApi.getApiService().uploadDriverLocation(lat, lng).compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean>() {
            @Override
            public void onResult(BaseResultBean bean) {
                // Only code 1 is logged; other codes produce no action here.
                int code = bean.getCode();
                if (1 == code) {
                    AppLogger.log("", "已上传司机当前信息");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops ticks from issuing uploads after the activity is gone.
        stopLocationAndTimer();
        baiduMap.clear();
        mapView.onDestroy();
        // Releases the route search created in initView.
        routeSearch.destroy();
    }

    @Override
    protected void onPause() {
        // Forwards the pause to the map view, which does not follow the activity lifecycle by
        // itself.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Forwards the resume to the map view so it resumes together with the activity.
        mapView.onResume();
        super.onResume();
    }
}
