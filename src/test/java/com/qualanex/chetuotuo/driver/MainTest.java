/*
 * Robolectric tests that drive the driver app's screens against the classes in the backend
 * package: orders are posted through StartRoutes, the main screen is built with location
 * permissions granted, and each test taps views and pickers, then checks the rows shown, started
 * intents, toasts, backend records and the push alias. Work that finishes later is awaited through
 * waitFor, and taps are followed by settle. The main screen a test builds is torn down after it.
 */
package com.qualanex.chetuotuo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.qualanex.chetuotuo.driver.jpush.PushReceiver;
import com.qualanex.chetuotuo.driver.ui.MainActivity;
import com.qualanex.chetuotuo.driver.ui.activity.DriverAuthActivity;
import com.qualanex.chetuotuo.driver.ui.activity.FeedbackActivity;
import com.qualanex.chetuotuo.driver.ui.activity.LoginActivity;
import com.qualanex.chetuotuo.driver.ui.activity.OrderDetailActivity;
import com.qualanex.chetuotuo.driver.ui.fragment.HomeFragment;
import com.qualanex.chetuotuo.driver.util.DriverSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendState;
import backend.OrderRoutes;
import backend.StartRoutes;

/**
 * The main screen with its home list, pickers and drawer, driver authentication,
 * feedback, push and signing out.
 */
public class MainTest extends ServerTest {

    /**
     * One phone number shared by the sign-in tests, so addDriver, signIn and the drawer checks all
     * refer to the same driver.
     */
    private static final String PHONE = "13800000001";
    /**
     * Kept so closeMain can pause, stop and destroy the screen main() built; it stays null in
     * tests that never call main().
     */
    private ActivityController<MainActivity> controller;

    private MainActivity main() {
        // Granted before setup, so they already hold when the screen starts.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Also runs what the last click posted: ButterKnife takes clicks again only after that. */
    @After
    public void closeMain() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Posts one goods order with a named departure building, province and city; the addresses,
     * coordinates, contacts and vehicle type are fixed, so orders differ only in places, start
     * time and price.
     */
    private static OrderRoutes.Order goods(String building, String province, String city, String toProvince,
                                           String toCity, String startTime, String price) {
        return StartRoutes.postGoods(OrderRoutes.address(building, "1号", 23.1, 113.3, "张三", "13900000001"),
                province, city, OrderRoutes.address("终点", "2号", 30.2, 120.1, "李四", "13900000002"),
                toProvince, toCity, startTime, "4.2米厢式", price);
    }

    private static RecyclerView homeList(MainActivity main) {
        // The list is looked up inside the home container, so a tl_list_rv elsewhere on the screen
        // is not picked.
        RecyclerView list = main.findViewById(R.id.home_container_fl).findViewById(R.id.tl_list_rv);
        // Nothing lays the list out in a Robolectric test, so it is measured and laid out to 1080
        // by 5000 px here to make the RecyclerView create a child for each row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The departure buildings of the rows the home list shows. */
    private static List<String> shown(MainActivity main) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = homeList(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView start = list.getChildAt(i).findViewById(R.id.order_start_tv);
            // Children without the departure view are skipped, so only order rows are collected.
            if (start != null) {
                rows.add(start.getText().toString());
            }
        }
        return rows;
    }

    /**
     * Taps a view by id and settles, so work posted by the tap runs before the next step.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Opens a picker (once the cities are loaded), taps the rows of each level and confirms. */
    private static void pick(MainActivity main, int rowId, int... rows) {
        // The tap sits inside the condition, so it is repeated until a showing dialog appears.
        waitFor(() -> {
            main.findViewById(rowId).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < rows.length; i++) {
            // Each level's ListView is found by the tag options1, options2 and so on; rows[i] is
            // tapped in level i + 1.
            ListView level = dialog.getWindow().getDecorView().findViewWithTag("options" + (i + 1));
            level.performItemClick(null, rows[i], rows[i]);
        }
        dialog.findViewById(R.id.custom_picker_view_sure_tv).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeListNarrowsByDepartureDestinationAndSort() {
        // The three orders differ in departure, destination, start time and price, so each pick
        // below yields a distinct expected row order.
        goods("广州仓", "广东省", "广州市", "浙江省", "杭州市", "2026-01-03 08:00", "300.00");
        goods("深圳仓", "广东省", "深圳市", "浙江省", "杭州市", "2026-01-01 08:00", "500.00");
        goods("南京仓", "江苏省", "南京市", "广东省", "广州市", "2026-01-02 08:00", "200.00");
        MainActivity main = main();
        // The first expected order is the reverse of posting order.
        waitFor(() -> shown(main).equals(Arrays.asList("南京仓", "深圳仓", "广州仓")));
        // Option 1 of the sort picker is expected to order by price, highest first: 500, 300, 200.
        pick(main, R.id.release_type_tv, 1);
        waitFor(() -> shown(main).equals(Arrays.asList("深圳仓", "广州仓", "南京仓")));
        // The expected rows after this destination pick are the two bound for 杭州市; the order to
        // 广州市 drops out and the price order stays.
        pick(main, R.id.destination_ll, 1, 0);
        waitFor(() -> shown(main).equals(Arrays.asList("深圳仓", "广州仓")));
        // The departure pick leaves only the row leaving from 广州市, while the destination and sort
        // picks still apply.
        pick(main, R.id.depart_ll, 0, 0);
        waitFor(() -> shown(main).equals(Arrays.asList("广州仓")));
    }

    @Test
    public void signedOutTapLeadsToSignInAndBackWithTheDrawerFilled() {
        // addDriver only registers the account and no session is started, so tapping a row is
        // expected to open the sign-in screen.
        addDriver(PHONE, "secret1");
        OrderRoutes.Order order = goods("广州仓", "广东省", "广州市", "浙江省", "杭州市", "2026-01-03 08:00", "300.00");
        MainActivity main = main();
        waitFor(() -> shown(main).size() == 1);
        homeList(main).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Built from the recorded intent; the phone step has to reveal second_ll before the
        // password is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.input_phone_et)).setText(PHONE);
        click(login, R.id.next_tv);
        waitFor(() -> login.findViewById(R.id.second_ll).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.input_psd_et)).setText("secret1");
        click(login, R.id.confirm_tv);
        waitFor(login::isFinishing);

        // The main screen stays open during sign-in and is expected to fill the drawer with the
        // phone number and 未认证, and to set the push alias to uid_ plus the driver's backend id.
        waitFor(() -> PHONE.equals(((TextView) main.findViewById(R.id.phone_tv)).getText().toString()));
        assertEquals("未认证", ((TextView) main.findViewById(R.id.auth_state_tv)).getText().toString());
        assertEquals("uid_" + state().driverByMobile(PHONE).id, JPushInterface.getAlias());
        // The same row tapped while signed in opens the order detail, with the order's id passed
        // as a string extra.
        homeList(main).getChildAt(0).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(order.id), next.getStringExtra("order_id"));
    }

    @Test
    public void driverAuthenticationSubmitsAndTheDrawerRowSaysUnderReview() throws Exception {
        // signIn returns the backend's driver record, whose auth field is checked after
        // submitting.
        BackendState.Driver driver = signIn(PHONE, "secret1");
        MainActivity main = main();
        DriverAuthActivity auth = Robolectric.buildActivity(DriverAuthActivity.class).setup().get();
        // An empty form has to stop at the first missing field, the name.
        click(auth, R.id.driverAuthTv);
        waitForToast("请输入姓名");

        ((EditText) auth.findViewById(R.id.driverNameEt)).setText("王师傅");
        ((EditText) auth.findViewById(R.id.driverIdEt)).setText("440101199001011234");
        ((EditText) auth.findViewById(R.id.carNumEt)).setText("粤A12345");
        ((EditText) auth.findViewById(R.id.carrierInsuranceEt)).setText("PICC2026001");
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Each pair is a photo slot's image view and its delete button; the delete button turning
        // visible is how the test sees that the slot holds a picture.
        int[][] slots = {{R.id.licenseFrontIv, R.id.deleteFrontIv}, {R.id.licenseBackIv, R.id.deleteBackIv},
                {R.id.drivingMainIv, R.id.deleteMainIv}, {R.id.drivingSubIv, R.id.deleteSubIv},
                {R.id.carrierInsuranceIv, R.id.deleteCarrierIv}, {R.id.cargoInsuranceMainIv, R.id.deleteCargo1Iv},
                {R.id.cargoInsuranceSubIv, R.id.deleteCargo2Iv}, {R.id.trafficInsuranceIv, R.id.deleteTrafficIv}};
        for (int[] slot : slots) {
            click(auth, slot[0]);
            // The recorded album request is answered directly with RESULT_OK and the temp file's
            // uri as data, so no picker screen runs.
            Intent album = shadowOf(auth).getNextStartedActivityForResult().intent;
            shadowOf(auth).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            waitFor(() -> auth.findViewById(slot[1]).getVisibility() == View.VISIBLE);
        }
        // The car type row is tapped until a fragment tagged car_type exists.
        waitFor(() -> {
            auth.findViewById(R.id.carTypeLl).performClick();
            return auth.getSupportFragmentManager().findFragmentByTag("car_type") != null;
        });
        // Settling lets the dialog fragment create its view before its list is read.
        settle();
        DialogFragment carType = (DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("car_type");
        RecyclerView categories = carType.getView().findViewById(R.id.recycler_view);
        // As with the home list, a manual measure and layout makes the category rows exist as
        // children.
        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 1920);
        // In each category row, the second child of its fgv group is tapped; these choices are
        // expected to give the text 高栏 6.8米 and a car_length of 12 in the request the backend
        // records.
        for (int i = 0; i < categories.getChildCount(); i++) {
            ((ViewGroup) categories.getChildAt(i).findViewById(R.id.fgv)).getChildAt(1).performClick();
        }
        carType.getDialog().findViewById(R.id.confirm_tv).performClick();
        assertEquals("高栏 6.8米", ((TextView) auth.findViewById(R.id.carTypeTv)).getText().toString());

        // Removing the traffic insurance photo has to make submit fail with that slot's message;
        // adding it again has to bring its delete button back.
        click(auth, R.id.deleteTrafficIv);
        click(auth, R.id.driverAuthTv);
        waitForToast("请上传交强险保单");
        click(auth, R.id.trafficInsuranceIv);
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> auth.findViewById(R.id.deleteTrafficIv).getVisibility() == View.VISIBLE);

        click(auth, R.id.driverAuthTv);
        waitFor(auth::isFinishing);
        // After submit the backend record's auth field is expected to be 2.
        assertEquals(2, driver.auth);
        assertEquals("12", StartRoutes.authRequest(driver.id).get("car_length"));
        // The drawer row on the main screen is tapped repeatedly until the latest toast reads 审核中.
        waitFor(() -> {
            main.findViewById(R.id.drawer_auth_state_ll).performClick();
            return "审核中".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void feedbackReachesTheServer() {
        BackendState.Driver driver = signIn(PHONE, "secret1");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty submit has to toast and leave the screen open.
        click(feedback, R.id.feedback_submit_tv);
        waitForToast("请输入反馈内容");
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("希望增加夜间接单提醒");
        click(feedback, R.id.feedback_submit_tv);
        waitFor(feedback::isFinishing);
        // The stored feedback is the first in the backend's list and is tied to the signed-in
        // driver's id.
        assertEquals("希望增加夜间接单提醒", StartRoutes.feedbacks().get(0).content);
        assertEquals(driver.id, StartRoutes.feedbacks().get(0).driverId);
    }

    @Test
    public void pushNotificationPlaysTheSound() {
        MainActivity main = main();
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_ALERT, "您有新的货源");
        // The receiver is called directly with a received-notification intent rather than through
        // a broadcast.
        new PushReceiver().onReceive(App.appContext, push);
        settle();
        // soundPool is a private field of MainActivity, read by reflection; the pool is told noti
        // has loaded before the check that it was played.
        SoundPool pool = ReflectionHelpers.getField(main, "soundPool");
        shadowOf(pool).notifyResourceLoaded(R.raw.noti, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.noti));
    }

    @Test
    public void exitSignsOut() {
        signIn(PHONE, "secret1");
        MainActivity main = main();
        waitFor(() -> PHONE.equals(((TextView) main.findViewById(R.id.phone_tv)).getText().toString()));
        // The alias is written out as uid_1 here, where the sign-in test builds it from the
        // backend's id.
        assertEquals("uid_1", JPushInterface.getAlias());
        // The top left icon is tapped first so the exit row can be reached.
        click(main, R.id.top_view_left_iv);
        click(main, R.id.exit_tv);
        // Exit asks through ConfirmDialog, whose ok button is tapped; after settling, the session
        // and the push alias both have to be cleared.
        ShadowDialog.getLatestDialog().findViewById(R.id.tl_confirm_ok_tv).performClick();
        settle();
        assertFalse(DriverSession.isLoggedIn());
        assertNull(JPushInterface.getAlias());
    }
}
