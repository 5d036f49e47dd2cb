/*
 * Runs the driver's home screen: it hosts HomeFragment, a side drawer that shows the driver's
 * profile and verification badge and links to other screens, and three pickers (departure,
 * destination and sort order) whose choices are passed to HomeFragment.updateFilter. initView sets
 * everything up in order: it binds views, registers with EventBus, fills provinceList and cityList
 * from a bundled JSON asset, builds the sort picker, loads profile and auth state for a logged-in
 * driver, attaches the fragment, asks for location permission and registers a receiver for push
 * broadcasts. EventBus events later reload profile or auth state, and push notification broadcasts
 * play a short sound through a SoundPool. onDestroy undoes the EventBus, receiver, location and
 * sound setup.
 */
package com.qualanex.chetuotuo.driver.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualanex.chetuotuo.driver.App;
import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.CarTypeBean;
import com.qualanex.chetuotuo.driver.bean.CityDbBean;
import com.qualanex.chetuotuo.driver.bean.DriverInfoBean;
import com.qualanex.chetuotuo.driver.bean.ProvinceBean;
import com.qualanex.chetuotuo.driver.bean.ProvinceDbBean;
import com.qualanex.chetuotuo.driver.bean.ReleaseTypeBean;
import com.qualanex.chetuotuo.driver.jpush.PushReceiver;
import com.qualanex.chetuotuo.driver.util.AppLogger;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.chetuotuo.driver.util.LocationHelper;
import com.qualanex.chetuotuo.driver.util.TitleBarHelper;
import com.qualanex.chetuotuo.driver.room.CityDatabase;
import com.qualanex.chetuotuo.driver.ui.activity.ContactServiceActivity;
import com.qualanex.chetuotuo.driver.ui.activity.DriverAuthActivity;
import com.qualanex.chetuotuo.driver.ui.activity.FeedbackActivity;
import com.qualanex.chetuotuo.driver.ui.activity.InviteActivity;
import com.qualanex.chetuotuo.driver.ui.activity.OrderActivity;
import com.qualanex.chetuotuo.driver.ui.activity.SystemSetActivity;
import com.qualanex.chetuotuo.driver.ui.activity.UserInfoActivity;
import com.qualanex.chetuotuo.driver.ui.activity.WalletActivity;
import com.qualanex.chetuotuo.driver.ui.fragment.HomeFragment;
import com.qualanex.chetuotuo.driver.ui.fragment.MapActivity;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_ll)
    LinearLayout drawerLl;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.auth_state_tv)
    TextView authStateTv;
    @BindView(R.id.top_view_left_iv)
    ImageView topViewLeftIv;
    @BindView(R.id.top_view_right_iv)
    ImageView topViewRightIv;
    @BindView(R.id.top_view_fl)
    FrameLayout topViewFl;

    /**
     * Created once in initView and reused. Picker callbacks check it for null before they forward
     * a filter change.
     */
    private HomeFragment homeFragment;
    /**
     * Created lazily in getDriverLocation and stopped in onDestroy only if it was ever created.
     */
    private LocationHelper locationHelper;
    /**
     * Set to this as the first step of initView. The pickers, the confirm dialog, the city
     * database call and the sound playback all read it, so nothing may use it before initView
     * runs.
     */
    private Context activityContext;
    /**
     * Stays null until loadDriverInfo gets a success code. The avatar click passes it as an extra,
     * so a tap before the request finishes sends null.
     */
    private DriverInfoBean driverInfo;

    /**
     * provinceList and cityList are parallel: cityList.get(i) holds the cities of
     * provinceList.get(i). loadCityData fills both once, and both location pickers read them.
     */
    private List<ProvinceDbBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<CityDbBean>> cityList = new ArrayList<>();
    private MessageReceiver messageReceiver;
    /**
     * Holds the three sort entries that showReleaseTypePicker adds, in wheel order.
     */
    private List<ReleaseTypeBean> releaseTypeList = new ArrayList<>();

    /**
     * -2 means no auth result has arrived yet. onViewClicked only compares the value with 2, so
     * any other value, including this starting one, lets the auth entry open.
     */
    private int authStatus = -2;//认证状态(2：审核中)

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        activityContext = this;
        // Binding must come before any use of the @BindView fields or the @OnClick handler. The
        // network callbacks below also write to these views.
        ButterKnife.bind(this);
        // Registers onEvent. onDestroy removes it again.
        EventBus.getDefault().register(this);
        setDefaultStatusBar(false);
        TitleBarHelper.setStatusBar(this, R.color.com_blue_bg, R.id.top_view_fl);
        loadCityData();
        showReleaseTypePicker();
        // When no driver is logged in, the drawer keeps its layout defaults. A later login_success
        // event reloads driver info only, and authStatus stays -2 until a driver_auth_submit event
        // arrives.
        if (DriverSession.isLoggedIn()) {
            loadDriverInfo();
            loadAuthState();
        }
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so the container holds at most one HomeFragment from this call.
        fragmentTransaction.replace(R.id.home_container_fl, homeFragment);
        fragmentTransaction.commit();
        // Uses 10010, the same code as the @AfterPermissionGranted annotation on
        // getDriverLocation. With EasyPermissions, that annotation marks the method to run once
        // the permissions for that code are granted.
        requestPermission(10010, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Registered last, so a push broadcast cannot reach the receiver before the fragment and
        // views are set up.
        registerMessageReceiver();
    }

    /**
     * Holds the most recent pool built by playNotificationSound.
     */
    private SoundPool soundPool;

    /**
     * Called from MessageReceiver for notification broadcasts that carry a message. One stream is
     * allowed, so a new sound never overlaps another from the same pool.
     */
    public void playNotificationSound(Context context, int resId) {
        AppLogger.log("", "极光推送onReceive playSound ================== ");
        // Each call builds a new pool, so the one from the call before is released first.
        if (null != soundPool) {
            soundPool.release();
        }
        // API 21 and newer build the pool through SoundPool.Builder with music-stream attributes.
        // Older devices use the legacy constructor on the system stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder soundPoolBuilder = new SoundPool.Builder();
            soundPoolBuilder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            soundPoolBuilder.setAudioAttributes(attrBuilder.build());
            // The field holds the latest pool, which onDestroy releases.
            soundPool = soundPoolBuilder.build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }

        // Loading is asynchronous, and a sample cannot play until it has finished loading, so
        // playback happens in the load-complete callback.
        soundPool.load(context, resId, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Plays at full left and right volume, priority 0, with no looping (0) and normal
                // rate (1).
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
        });
    }

    /**
     * Gates the drawer button and the map button. Without the permission those taps do nothing.
     */
    private boolean hasLocationPermission() {
        return DriverSession.checkLocationPermission(activityContext);
    }

    /**
     * 启动百度定位SDK
     */
    @AfterPermissionGranted(10010)
    private void getDriverLocation() {
        AppLogger.log("", "首页定位开始");
        // The helper is built on the first grant only, so later calls reuse it and call start
        // again. Its location callback is empty, so no location result is used on this screen.
        if (locationHelper == null) {
            locationHelper = new LocationHelper((locationData, location) -> {

            });
        }
        locationHelper.start();
    }

    /**
     * 获取认证状态
     */
    private void loadAuthState() {
        // The request is bound until ActivityEvent.DESTROY, so no callback touches this activity
        // after it is destroyed. On success, the auth value from the data becomes authStatus.
        DriverApi.getApiService().getAuthState().compose(DriverApi.applySchedulers()).compose(this.<BaseResultBean<CarTypeBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<CarTypeBean>>() {
                    @Override
                    public void onResult(BaseResultBean<CarTypeBean> resultBean) {
                        // Code 1 is treated as success; any other code leaves authStatus unchanged
                        // and reaches onError, which shows the server's message.
                        if (resultBean.getCode() == 1) {
                            authStatus = resultBean.getData().getAuth();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns the Throwable into a message that can be shown,
                        // which is displayed as a toast.
                        String errorMessage = ExceptionHandle.handleException(e).message;
                        showToast(errorMessage);
                    }
                });
    }

    /**
     * 加载司机信息
     */
    private void loadDriverInfo() {
        // Uses the same compose chain as loadAuthState, but it does not override onError. The UI
        // is changed only when the code is 1.
        DriverApi.getApiService().getDriverInfo().compose(DriverApi.applySchedulers()).compose(this.<BaseResultBean<DriverInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<DriverInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<DriverInfoBean> resultBean) {
                        if (1 == resultBean.getCode()) {
                            // Ties this device's push alias to the driver id. For example, id 42
                            // becomes "uid_42". Sequence 1 is the same one used by deleteAlias on
                            // logout.
                            JPushInterface.setAlias(App.appContext, 1, "uid_" + resultBean.getData().getId());
                            driverInfo = resultBean.getData();
                            String imgUrl = resultBean.getData().getAvatar();
                            // Shows the default_avatar image when the URL gives no image.
                            ImageLoader.load(avatarIv, imgUrl, R.mipmap.default_avatar);
                            String mobile = resultBean.getData().getMobile();
                            // A null or empty mobile shows as an empty string rather than "null".
                            phoneTv.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
                            // Only an authentication value of 1 shows the verified badge; any
                            // other value shows unverified. This field is separate from
                            // authStatus, which comes from the auth-state request.
                            if (resultBean.getData().getAuthentication() == 1) {
                                authStateTv.setText("已认证");
                                authStateTv.setBackground(getResources().getDrawable(R.drawable.auth_success));
                            } else {
                                authStateTv.setText("未认证");
                                authStateTv.setBackground(getResources().getDrawable(R.drawable.auth_error));
                            }
                            // Both flags are stored as the strings "1" or "0", not as booleans.
                            DriverSession.setPayPasswordFlag(resultBean.getData().isIsset_pay_password() ? "1" : "0");
                            DriverSession.setDepositFlag(resultBean.getData().isHas_deposit() ? "1" : "0");
                        }
                    }
                });
    }

    /**
     * Rebuilt on every tap of its row, so each field holds the picker that was built last.
     */
    private OptionsPickerView departPicker;
    private OptionsPickerView destPicker;

    /**
     * 加载城市列表数据
     */
    private void loadCityData() {
        // The JSON is parsed and the lists are filled inside the Observable's subscribe. The
        // isEmpty guard stops a second run from adding the provinces twice.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (provinceList.isEmpty()) {
                    String provinceCityJson = DriverSession.readAssetFile(MainActivity.this, "province_city.json");
                    List<ProvinceBean> items = new Gson().fromJson(provinceCityJson, new TypeToken<List<ProvinceBean>>() {
                    }.getType());
                    // For each province, one ProvinceDbBean and one city list are added, which
                    // keeps both lists index-aligned. For example, a province with three children
                    // adds a three-item city list.
                    for (int i = 0; i < items.size(); i++) {// 省
                        String value = items.get(i).getValue();
                        String label = items.get(i).getLabel();
                        ProvinceDbBean provinceDbBean = new ProvinceDbBean(value, label);
                        provinceList.add(provinceDbBean);
                        ArrayList<CityDbBean> cities = new ArrayList<>();// 城市
                        List<ProvinceBean.ChildrenBean> children = items.get(i).getChildren();//市
                        if (children != null && children.size() > 0) {
                            for (int j = 0; j < children.size(); j++) {
                                String cityValue = children.get(j).getValue();
                                String cityLabel = children.get(j).getLabel();
                                CityDbBean cityDbBean = new CityDbBean(cityValue, cityLabel);
                                cities.add(cityDbBean);
                            }
                        }
                        cityList.add(cities);
                    }
                    // Stores the whole province list in the city database after parsing, still
                    // inside subscribe.
                    CityDatabase.getInstance(activityContext).provinceDao().insertAll(provinceList);
                }
                // The emitted empty string is only a done signal; onResult ignores it.
                emitter.onNext("");
            }
        }).compose(bindToLifecycle()).compose(DriverApi.applySchedulers()).subscribe(new BaseObserver<String>() {
            @Override
            public void onResult(String s) {
            }

            @Override
            public void onError(Throwable e) {
                String errorMessage = ExceptionHandle.handleException(e).message;
                showToast(errorMessage);
                // Also logs the exception, besides showing the toast.
                AppLogger.log("", "initCity = " + e);
            }
        });
    }

    private OptionsPickerView releaseTypePicker;

    private void showReleaseTypePicker() {
        // Each call appends three more entries to releaseTypeList, so this method must run only
        // once, as it does from initView.
        releaseTypeList.add(new ReleaseTypeBean("1", "发布时间"));
        releaseTypeList.add(new ReleaseTypeBean("2", "订单价格"));
        releaseTypeList.add(new ReleaseTypeBean("3", "装车时间"));
        (releaseTypePicker = new OptionsPickerBuilder(activityContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // Maps the chosen label to a sort key. Index 1, "订单价格", gives "price". If no label
                // matches, the key stays "createtime". Only the fifth updateFilter argument is
                // set; the four location arguments are passed as "".
                String value = "createtime";
                String data = releaseTypeList.get(options1).getPickerViewText();
                if ("发布时间".equals(data)) {
                    value = "createtime";
                } else if ("订单价格".equals(data)) {
                    value = "price";
                } else if ("装车时间".equals(data)) {
                    value = "start_time";
                }
                if (null != homeFragment) {
                    homeFragment.updateFilter("", "", "", "", value);
                }
                // Records the wheel position in releaseTypeIndex.
                saveReleaseTypeIndex(options1);
            }
        })
                .setLayoutRes(R.layout.custom_options_picker_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ((TextView) v.findViewById(R.id.custom_picker_view_title_tv)).setText("请选择");
                        // returnData passes the current wheel positions to the
                        // OnOptionsSelectListener above, so confirming is what applies a choice.
                        // Cancel only dismisses the picker.
                        v.findViewById(R.id.custom_picker_view_sure_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                releaseTypePicker.returnData();
                                releaseTypePicker.dismiss();
                            }
                        });
                        v.findViewById(R.id.custom_picker_view_cancel_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                releaseTypePicker.dismiss();
                            }
                        });
                    }
                }).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setTextColorCenter(0xff05c361)
                .setTextColorOut(0xff999999)
                .setLineSpacingMultiplier(2f)
                .setOutSideCancelable(false)
                .setItemVisibleCount(6)
                .isDialog(false)
                .setBgColor(0x00000000)
                .build())
                .setPicker(releaseTypeList);
        // This runs once from initView while releaseTypeIndex is still 0, so the first entry is
        // preselected; later selections update the field, but this picker is not rebuilt.
        releaseTypePicker.setSelectOptions(releaseTypeIndex);
    }

    /**
     * These four indexes remember the last confirmed wheel positions. The location pickers are
     * rebuilt on each open, so these values are how they reopen where the driver left off.
     */
    private int departProvinceIndex = 0;

    private int departCityIndex = 0;

    private int destProvinceIndex = 0;

    private int destCityIndex = 0;

    /**
     * Written by saveReleaseTypeIndex. The sort picker reads it only once, when it is built.
     */
    private int releaseTypeIndex = 0;

    /**
     * 出发地选择框
     */
    private void showDepartPicker() {
        (departPicker = new OptionsPickerBuilder(activityContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Returns without any filter change if the province data is missing.
                if (provinceList.size() == 0) {
                    return;
                }
                String departProvince = provinceList.get(options1).getPickerViewText();
                // options1 indexes both lists because cityList is built in the same order as
                // provinceList. A province without cities gives an empty city.
                String departCity = cityList.get(options1).isEmpty() ? "" : cityList.get(options1).get(options2).getPickerViewText();
                if (null != homeFragment) {
                    homeFragment.updateFilter(departProvince, departCity, "", "", "");
                }
                // Saved only after a confirmed choice, so a cancelled picker keeps the earlier
                // positions.
                saveDepartIndexes(options1, options2);
            }
        }).setLayoutRes(R.layout.custom_picker_view_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ((TextView) v.findViewById(R.id.custom_picker_view_title_tv)).setText("选择出发地");
                v.findViewById(R.id.custom_picker_view_sure_tv).setOnClickListener(view -> {
                    departPicker.returnData();
                    departPicker.dismiss();
                });
                v.findViewById(R.id.custom_picker_view_cancel_tv).setOnClickListener(view -> {
                    departPicker.dismiss();
                });
            }
        })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setTextColorCenter(0xff05c361)
                .setTextColorOut(0xff999999)
                .setLineSpacingMultiplier(2f)
                .setOutSideCancelable(false)
                .setItemVisibleCount(6)
                .isDialog(false)
                .setBgColor(0x00000000)
                .build())
                .setPicker(provinceList, cityList);
        // Restores the last confirmed choice. For example, after the driver confirms province 3
        // and city 5, the next open starts at (3, 5). Before any choice, both values are 0.
        departPicker.setSelectOptions(departProvinceIndex, departCityIndex);
    }

    /**
     * 目的地选择器
     */
    private void showDestPicker() {
        (destPicker = new OptionsPickerBuilder(activityContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Builds the destination as the third and fourth updateFilter arguments and leaves
                // the departure ones as "". onViewClicked builds this picker only when both lists
                // are non-empty.
                String destProvinceText = provinceList.get(options1).getPickerViewText();
                String destCiteText = cityList.get(options1).isEmpty() ? "" : cityList.get(options1).get(options2).getPickerViewText();
                if (null != homeFragment) {
                    homeFragment.updateFilter("", "", destProvinceText, destCiteText, "");
                }
                saveDestIndexes(options1, options2);
            }
        }).setLayoutRes(R.layout.custom_picker_view_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ((TextView) v.findViewById(R.id.custom_picker_view_title_tv)).setText("选择目的地");
                v.findViewById(R.id.custom_picker_view_sure_tv).setOnClickListener(view -> {
                    destPicker.returnData();
                    destPicker.dismiss();
                });
                v.findViewById(R.id.custom_picker_view_cancel_tv).setOnClickListener(view -> {
                    destPicker.dismiss();
                });
            }
        })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setTextColorCenter(0xff05c361)
                .setTextColorOut(0xff999999)
                .setLineSpacingMultiplier(2f)
                .setOutSideCancelable(false)
                .setItemVisibleCount(6)
                .isDialog(false)
                .setBgColor(0x00000000)
                .build())
                .setPicker(provinceList, cityList);
        // Same restore step as the departure picker, but it uses its own pair of indexes, so the
        // two pickers remember their choices separately.
        destPicker.setSelectOptions(destProvinceIndex, destCityIndex);
    }

    /**
     * 保存三级联动的位置
     */
    private void saveDepartIndexes(int options1, int options2) {
        // options2 is the city index within the chosen province, not an index into a flat list.
        departProvinceIndex = options1;
        departCityIndex = options2;
    }

    private void saveDestIndexes(int options1, int options2) {
        destProvinceIndex = options1;
        destCityIndex = options2;
    }

    private void saveReleaseTypeIndex(int options1) {
        releaseTypeIndex = options1;
    }

    /**
     * An inner, non-static class, so it can call playNotificationSound and read activityContext of
     * the activity that registered it.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.log("", "极光推送onReceive = " + intent.getAction());
            try {
                // The two actions that registerMessageReceiver adds to the filter.
                if (PushReceiver.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    // Custom-message broadcasts are only logged and read here; they play no sound.
                    String messge = intent.getStringExtra("message");
                    AppLogger.log("", "极光推送onReceive MESSAGE_RECEIVED_ACTION = " + messge);
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!TextUtils.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                } else if (PushReceiver.NOTIFICATION_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    AppLogger.log("", "极光推送onReceive NOTIFICATION_RECEIVED_ACTION = " + messge);
                    // A notification broadcast plays the noti sound only when its "message" extra
                    // is non-empty.
                    if (!TextUtils.isEmpty(messge)) {
                        playNotificationSound(activityContext, R.raw.noti);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called once from initView. LocalBroadcastManager delivers only broadcasts sent through it
     * inside this app's process.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(PushReceiver.MESSAGE_RECEIVED_ACTION);
        filter.addAction(PushReceiver.NOTIFICATION_RECEIVED_ACTION);
        // The same receiver instance is unregistered through LocalBroadcastManager in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }


    /**
     * 接收启动其他Activity返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on. startTargetActivity is always called with request code 0
        // here, so no result is requested from this class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 双击返回键退出程序
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, and the exit timer does not start.
        if (drawerLayout.isDrawerOpen(drawerLl)) {
            drawerLayout.closeDrawer(drawerLl);
            return;
        }
        // lastBackPressTime starts at 0, so the first press always shows the toast. For example, a
        // press at t=10000 stores 10000, and a second press at t=11500 (a gap of 1500, which is
        // not over 2000) leaves the screen. A gap of 2500 would show the toast again instead.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            super.onBackPressed();
        }
    }

    @OnClick({R.id.top_view_left_iv, R.id.top_view_right_iv, R.id.avatar_iv, R.id.drawer_my_order_ll,
            R.id.drawer_auth_state_ll, R.id.drawer_my_purse_ll, R.id.drawer_my_invite_ll, R.id.drawer_feedback_ll,
            R.id.drawer_contact, R.id.drawer_setting_ll, R.id.exit_tv, R.id.depart_ll, R.id.destination_ll,
            R.id.release_type_tv, R.id.go_goods_end_iv})
    public void onViewClicked(View view) {
        // One Intent serves every branch. Only the cases that set target reach
        // startTargetActivity; the others act in place or return early.
        Intent intent = new Intent();
        Class target = null;
        switch (view.getId()) {
            case R.id.top_view_left_iv:
                if (hasLocationPermission()) {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            case R.id.top_view_right_iv:
                if (hasLocationPermission()) {
                    openActivity(MapActivity.class);
                }
                break;
            case R.id.avatar_iv:
                target = UserInfoActivity.class;
                // Passes the profile loaded by loadDriverInfo, which may still be null.
                intent.putExtra("driver_info_bean", driverInfo);
                break;
            case R.id.drawer_my_order_ll:
                target = OrderActivity.class;
                break;
            case R.id.drawer_auth_state_ll:
                // While the account is under review, the auth screen is blocked and only a toast
                // appears.
                if (authStatus == 2) {
                    showToast("审核中");
                    return;
                }
                target = DriverAuthActivity.class;
                break;
            case R.id.drawer_my_purse_ll:
                target = WalletActivity.class;
                break;
            case R.id.drawer_my_invite_ll:
                target = InviteActivity.class;
                break;
            case R.id.drawer_feedback_ll:
                target = FeedbackActivity.class;
                break;
            case R.id.drawer_contact:
                target = ContactServiceActivity.class;
                break;
            case R.id.drawer_setting_ll:
                target = SystemSetActivity.class;
                break;
            case R.id.exit_tv:
                new ConfirmDialog(activityContext, "是否退出当前账号?") {
                    @Override
                    public void onConfirm() {
                        // Logs out, closes the drawer, then removes the push alias with sequence
                        // 1, the same one setAlias used, before calling the dialog's own confirm
                        // handling.
                        DriverSession.logout();
                        drawerLayout.closeDrawer(drawerLl);
                        JPushInterface.deleteAlias(activityContext, 1);
                        super.onConfirm();
                    }
                }.show();
                break;
            case R.id.depart_ll:
                // Until loadCityData has filled both lists, taps on the location rows do nothing,
                // so a picker is never built on empty data.
                if (provinceList.size() == 0 || cityList.size() == 0) {
                    break;
                }
                // Builds a new picker on each tap, so the previous one is replaced.
                showDepartPicker();
                if (null != departPicker) {
                    departPicker.show();
                }
                break;
            case R.id.destination_ll:
                if (provinceList.size() == 0 || cityList.size() == 0) {
                    break;
                }
                showDestPicker();
                if (null != destPicker) {
                    destPicker.show();
                }
                break;
            case R.id.release_type_tv:
                // The sort picker was built once in initView and is only shown here.
                if (null != releaseTypePicker) {
                    releaseTypePicker.show();
                }
                break;
            case R.id.go_goods_end_iv:
                // Opens the app with package "com.qualanex.chetuotuo" from this driver app.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.qualanex.chetuotuo");
                // 货主端未安装时没有启动意图
                if (launchIntent != null) {
                    startActivity(launchIntent);
                }
                break;
        }
        // A null target means the case was handled above or needs no new screen.
        if (null != target)
            startTargetActivity(intent, target, 0);
    }

    /**
     * 启动目标Activity
     * intent 启动的意图
     * target 目标Activity
     * requestCode 请求码
     */
    private void startTargetActivity(Intent intent, Class target, int requestCode) {
        // setClass keeps any extras already put on the intent, such as driver_info_bean. A request
        // code of 0 uses startActivity; any other code uses startActivityForResult.
        intent.setClass(activityContext, target);
        if (requestCode != 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Static, so it reflects whichever MainActivity instance resumed or paused last. It is true
     * only between onResume and onPause.
     */
    public static boolean isForeground = false;

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView; a missing unregister would keep this
        // destroyed activity subscribed.
        EventBus.getDefault().unregister(this);
        // Removes the receiver registered in registerMessageReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        // The helper exists only if getDriverLocation ran.
        if (null != locationHelper) {
            locationHelper.stop();
        }
        // Releases the last pool built by playNotificationSound, if any sound was played.
        if (null != soundPool)
            soundPool.release();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A profile update and a login both reload the drawer profile. Only driver_auth_submit
        // refreshes authStatus.
        if ("update_user_info".equals(event.type)) {
            loadDriverInfo();
        } else if ("login_success".equals(event.type)) {
            loadDriverInfo();
        } else if ("driver_auth_submit".equals(event.type)) {
            loadAuthState();
        }
    }
}
