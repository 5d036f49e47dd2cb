package com.qualanex.chetuotuo.driver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.qualanex.chetuotuo.driver.util.DriverSession;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.BackendState;
import backend.OrderRoutes;

/**
 * Base of the tests that talk to the backend replacement: starts it once on the port of
 * R.string.api_base_url, gives every test a fresh server state and helps wait for answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    private static BackendServer server;

    @Before
    public void startServerAndReset() throws Exception {
        // ButterKnife takes a click only after a runnable posted by the last one has run; a test
        // that ended first leaves it in a looper that no later test runs.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // FileProvider keeps each authority's roots from its first use, in the data folder of the
        // test that used it first; every test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        synchronized (ServerTest.class) {
            if (server == null) {
                int port = java.net.URI.create(App.appContext.getString(R.string.api_base_url)).getPort();
                // Another build's tests may hold the port for a while: try again until it is free.
                long deadline = System.currentTimeMillis() + 120_000;
                while (server == null) {
                    try {
                        server = BackendServer.start(port);
                    } catch (IllegalStateException e) {
                        if (System.currentTimeMillis() > deadline) {
                            throw e;
                        }
                        Thread.sleep(500);
                    }
                }
            }
        }
        BackendState.reset();
    }

    protected static BackendState state() {
        return BackendState.get();
    }

    /** A registered driver on the server. */
    protected static BackendState.Driver addDriver(String mobile, String password) {
        return state().addDriver(mobile, password);
    }

    /** A registered driver, signed in on the device (session token, mobile, nickname). */
    protected static BackendState.Driver signIn(String mobile, String password) {
        BackendState.Driver driver = addDriver(mobile, password);
        DriverSession.setToken(state().signIn(driver));
        DriverSession.setMobile(driver.mobile);
        DriverSession.setNickname(driver.nickname);
        return driver;
    }

    /** An order of payMoney given to driver, set to status. */
    protected static OrderRoutes.Order order(BackendState.Driver driver, String payMoney, int status) {
        OrderRoutes.Order order = OrderRoutes.postOrder(
                OrderRoutes.address("东方大厦", "浦东大道1号", 31.23, 121.47, "张三", "13900000001"),
                OrderRoutes.address("西城仓库", "虹桥路8号", 31.20, 121.40, "李四", "13900000002"),
                "2026-01-05 08:00", "4.2米厢式", payMoney);
        OrderRoutes.assign(order, driver.id);
        order.status = status;
        return order;
    }

    /** Runs the main looper until condition holds (network answers arrive on it), or fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the latest toast reads text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the requests in flight finish and the main looper run them out. */
    protected static void settle() {
        waitFor(() -> true);
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
