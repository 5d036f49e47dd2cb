/*
 * Checks backend rules and client error handling by calling DriverApi directly and by building a
 * settings screen. Most tests call the API synchronously with blockingFirst and assert on the
 * answer's code and message through the refused and accepted helpers. Drivers are added to the
 * backend state, and the orders made here are assigned to a driver id. The tests cover SMS code
 * scope, registration, order step checks, withdrawals and the minimum interval between taps.
 * Several tests change backend fields directly, for example money or payPassword on a Driver,
 * before calling the API.
 */
package com.qualanex.chetuotuo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.LoginBean;
import com.qualanex.chetuotuo.driver.bean.MyWalletInfoBean;
import com.qualanex.chetuotuo.driver.ui.activity.SystemSetActivity;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.Map;

import backend.BackendState.Driver;
import backend.OrderRoutes;
import backend.OrderRoutes.Order;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Server rules and client error paths the screens rely on. */
public class RulesTest extends ServerTest {

    private static final String PHONE = "13800000001";
    private static final String OTHER = "13800000002";

    private static DriverApi api() { return DriverApi.getApiService(); }

    /**
     * An answer counts as refused when its code is anything but 1; the message must then match
     * exactly.
     */
    private static void refused(Observable<? extends BaseResultBean> call, String msg) {
        BaseResultBean<?> answer = call.blockingFirst();
        assertFalse(answer.getCode() == 1);
        assertEquals(msg, answer.getMsg());
    }

    private static void accepted(Observable<? extends BaseResultBean> call) {
        // Passes only if the answer's code is 1, the code every accepted call here returns.
        assertEquals(1, call.blockingFirst().getCode());
    }

    @Test
    public void failuresReachOnErrorWithTheirMessage() throws Exception {
        addDriver(PHONE, "secret1");
        // Signed out, the wallet call fails, so the error path runs instead of onResult.
        DriverSession.logout();
        boolean[] result = new boolean[1];
        Throwable[] error = new Throwable[1];
        api().getWalletInfo().compose(DriverApi.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean<MyWalletInfoBean>>() {
                    @Override public void onResult(BaseResultBean<MyWalletInfoBean> a) { result[0] = true; }

                    @Override public void onError(Throwable e) {
                        error[0] = e;
                        // Calling the base onError keeps the toast that the assertions below wait
                        // for.
                        super.onError(e);
                    }
                });
        waitFor(() -> error[0] != null);
        waitForToast("请先登录");
        assertFalse(result[0]);
        // handleException turns the caught error into a code and message; here they are 401 and
        // the sign-in text.
        ExceptionHandle.ResponseThrowable handled = ExceptionHandle.handleException(error[0]);
        assertEquals(401, handled.code);
        assertEquals("请先登录", handled.message);

        DriverSession.setToken("not-a-token");
        // A bad token does not raise an error here; the answer itself carries code 401.
        assertEquals(401, api().getDriverInfo().blockingFirst().getCode());

        // Nothing listens on port 1: a refused connection maps to its message.
        try {
            new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:1/").build()).execute();
            fail("connected to a closed port");
        } catch (IOException e) {
            handled = ExceptionHandle.handleException(e);
            assertEquals(1002, handled.code);
            assertEquals("连接失败", handled.message);
        }
    }

    @Test
    public void smsCodeWorksOnceAndOnlyForItsMobileAndEvent() {
        addDriver(PHONE, "secret1");
        addDriver(OTHER, "secret2");
        // A code is only sent to a registered number for the login event.
        refused(api().sendSms("13900000009", "mobilelogin", ""), "该手机号尚未注册");
        accepted(api().sendSms(PHONE, "mobilelogin", ""));
        String first = state().lastCode(PHONE);
        accepted(api().sendSms(PHONE, "mobilelogin", ""));
        String code = state().lastCode(PHONE);
        // A new code replaces the one before (unless both are the same).
        if (!first.equals(code)) refused(api().mobileLogin(PHONE, first), "验证码不正确");

        // A code is bound to the mobile and event it was sent for, so another number or the
        // password reset event refuses it.
        refused(api().mobileLogin(OTHER, code), "验证码不正确");
        refused(api().resetPassword(PHONE, code, "newpass1"), "验证码不正确");

        BaseResultBean<LoginBean> login = api().mobileLogin(PHONE, code).blockingFirst();
        assertEquals(1, login.getCode());
        // A successful code login hands out a token that belongs to the same driver.
        assertEquals(state().driverByMobile(PHONE), state().driverByToken(login.getData().getUserinfo().getToken()));
        // The code is used up by the login, so the same code is refused the second time.
        refused(api().mobileLogin(PHONE, code), "验证码不正确");
    }

    @Test
    public void registerRefusesANumberAlreadyRegistered() {
        addDriver(PHONE, "secret1");
        refused(api().sendSms(PHONE, "register", ""), "该手机号已被注册");
        assertNull(state().lastCode(PHONE));
        // sendCode stores a register code for a number the SMS route refused, so the register
        // route's own check can be tested.
        String code = state().sendCode(PHONE, "register");
        refused(api().register(PHONE, code, "takeover1"), "该手机号已被注册");
        assertEquals("secret1", state().driverByMobile(PHONE).password);
        assertEquals(1, state().drivers.size());

        // A refused try keeps the code usable.
        accepted(api().sendSms(OTHER, "register", ""));
        String code2 = state().lastCode(OTHER);
        // The six-character minimum counts characters, so "short" (5) is refused and "longer12"
        // (8) passes.
        refused(api().register(OTHER, code2, "short"), "密码长度必须在6-16位之间");
        accepted(api().register(OTHER, code2, "longer12"));
    }

    private static Order order(int driverId) {
        // Fixed pickup and drop-off points, date, car type and freight; the assertions below show
        // that after assign the order's status is 3.
        Order order = OrderRoutes.postOrder(OrderRoutes.address("A", "a", 31.2, 121.4, "c", "1"),
                OrderRoutes.address("B", "b", 31.3, 121.5, "d", "2"), "2026-01-05 08:00", "厢式", "350.00");
        OrderRoutes.assign(order, driverId);
        return order;
    }

    @Test
    public void orderActionsNeedTheAssignedDriverAndTheRightStep() {
        Driver me = signIn(PHONE, "secret1");
        Order theirs = order(addDriver(OTHER, "secret2").id);
        // An order assigned to someone else is answered as if it did not exist, and a refused
        // action leaves its status at 3.
        refused(api().getOrderDetail(String.valueOf(theirs.id)), "订单不存在");
        refused(api().confirmLoaded(theirs.orderNo), "订单不存在");
        assertEquals(3, theirs.status);

        Order mine = order(me.id);
        // Arrival before loading is refused at status 3; loading moves it to 4, after which
        // loading again and cancelling are both refused.
        refused(api().confirmArrived(mine.orderNo), "订单状态为待装车，不能进行该操作");
        assertEquals(3, mine.status);

        accepted(api().confirmLoaded(mine.orderNo));
        refused(api().confirmLoaded(mine.orderNo), "订单状态为运输中，不能进行该操作");
        refused(api().cancelOrder(mine.orderNo), "订单状态为运输中，不能进行该操作");
        assertEquals(4, mine.status);
        accepted(api().confirmArrived(mine.orderNo));
        // An arrived order cannot be deleted until the backend completes it; once deleted, even
        // its detail is reported as missing.
        refused(api().deleteOrder(String.valueOf(mine.id)), "订单未完成，不能删除");
        OrderRoutes.complete(mine);
        accepted(api().deleteOrder(String.valueOf(mine.id)));
        refused(api().getOrderDetail(String.valueOf(mine.id)), "订单不存在");
    }

    private static Observable<BaseResultBean> withdraw(String type, String money) {
        // Map.of builds the request fields; every call here uses the same pay password, which the
        // test then stores for the driver.
        return api().withdraw(Map.of("type", type, "money", money, "pay_password", "123456"));
    }

    @Test
    public void withdrawalOverTheBalanceChangesNothing() {
        Driver driver = signIn(PHONE, "secret1");
        driver.money = new BigDecimal("120.50");
        driver.deposit = new BigDecimal("500.00");
        // With no pay password stored, the request is refused before the amount is looked at.
        refused(withdraw("1", "10"), "请先设置支付密码");
        driver.payPassword = "123456";

        // Type 1 is checked against money and type 2 against deposit: 120.51 is one cent over
        // 120.50, and 500.01 is one cent over 500.00.
        refused(withdraw("1", "120.51"), "余额不足");
        refused(withdraw("2", "500.01"), "保证金不足");
        // A zero amount is refused as well, and none of the refused requests changes a balance or
        // adds a detail record.
        refused(withdraw("1", "0"), "提现金额不正确");
        assertEquals(new BigDecimal("120.50"), driver.money);
        assertEquals(new BigDecimal("500.00"), driver.deposit);
        assertEquals(0, driver.details.size());

        // Withdrawing exactly the balance is allowed; it leaves the money at zero and adds one
        // detail record.
        accepted(withdraw("1", "120.50"));
        assertEquals(0, driver.money.signum());
        assertEquals(1, driver.details.size());
    }

    @Test
    public void aSecondTapWithinTheIntervalIsIgnored() {
        signIn(PHONE, "secret1");
        // Past any tap an earlier test left.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        settle();
        tap(set, R.id.setLl4);
        assertEquals("user_agreement", shadowOf(set).getNextStartedActivity().getStringExtra("query_key"));
        // This tap comes within the same millisecond as the setLl4 tap and is ignored, which shows
        // that taps on different rows share one interval.
        tap(set, R.id.setLl5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        // 999 ms after the accepted tap this one is still ignored, and the ignored taps do not
        // restart the interval.
        tap(set, R.id.setLl5);
        assertNull(shadowOf(set).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // At 1000 ms after the accepted tap the interval has passed, so this tap opens the privacy
        // page.
        tap(set, R.id.setLl5);
        assertEquals("privacy_agreement", shadowOf(set).getNextStartedActivity().getStringExtra("query_key"));
    }

    /** Clicks, then lets ButterKnife's debouncing reset. */
    private static void tap(SystemSetActivity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs posted tasks without moving the clock, so the debounce reset runs while the
        // timed interval above still applies.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
