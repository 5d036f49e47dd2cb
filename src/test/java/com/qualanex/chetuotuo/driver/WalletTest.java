/*
 * Tests the wallet screens under Robolectric against the BackendServer that ServerTest starts.
 * Each test first signs in a driver holding a 500.00 deposit and pay password 123456. It may seed
 * more server state, opens screens with start, and clicks with click. It then waits on the main
 * looper for answers and checks views or the driver's server-side fields. A started activity is
 * never launched by Robolectric here, so each test takes its intent from the shadow and builds the
 * next screen itself. After each test the static PayTask paid flag and RxJava's error handler go
 * back to their defaults.
 */
package com.qualanex.chetuotuo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.qualanex.chetuotuo.driver.ui.MainActivity;
import com.qualanex.chetuotuo.driver.ui.activity.BankCardActivity;
import com.qualanex.chetuotuo.driver.ui.activity.CheckSafePsdActivity;
import com.qualanex.chetuotuo.driver.ui.activity.DepositWithdrawActivity;
import com.qualanex.chetuotuo.driver.ui.activity.PayDepositActivity;
import com.qualanex.chetuotuo.driver.ui.activity.WalletActivity;
import com.qualanex.chetuotuo.driver.ui.activity.WithdrawActivity;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.toolslibrary.base.FragmentHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendState;
import backend.OrderRoutes;

import io.reactivex.plugins.RxJavaPlugins;

public class WalletTest extends ServerTest {

    private BackendState.Driver driver;

    @Before
    public void signInDriver() {
        // signIn registers the driver on the server and stores its token in DriverSession, so
        // every request the screens send is signed in as this driver.
        driver = signIn("13800000001", "secret1");
        // The tests change these server-side fields directly. The withdrawal tests enter 123456,
        // while "000000" must get the wrong-password answer.
        driver.deposit = new BigDecimal("500.00");
        driver.payPassword = "123456";
    }

    @After
    public void unpayAndResetRx() {
        // Static flag that depositPaymentStaysUnpaidUnlessPaid turns on; without this reset later
        // tests would find every payment already paid.
        PayTask.setPaid(false);
        RxJavaPlugins.reset();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass changes and returns the given intent, so both a bare new Intent() and an intent
        // taken from getNextStartedActivity open the type asked for; setup runs the activity up to
        // resumed.
        return Robolectric.buildActivity(type, intent.setClass(App.appContext, type)).setup().get();
    }

    /** Clicks, then lets ButterKnife's click debouncing reset. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Unlike LoginTest's click this does not wait for network answers, so callers follow it
        // with waitFor or settle when a request is involved.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsDepositAndSwitchesTabs() {
        // Set before the wallet opens; the deposit row deposit_ll is asserted visible further
        // down.
        DriverSession.setDepositFlag("1");
        WalletActivity wallet;
        List<Fragment> tabs;
        // An error that reaches RxJava's plugins would end the app on a device.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        // The server answers only after this block, so the tabs' views go while the wallet answers
        // are on their way; then they come back and load again.
        synchronized (BackendState.class) {
            wallet = start(WalletActivity.class, new Intent());
            // Copied so the same tab fragments can be attached again after the detach below.
            tabs = new ArrayList<>(wallet.getSupportFragmentManager().getFragments());
            FragmentTransaction detach = wallet.getSupportFragmentManager().beginTransaction();
            tabs.forEach(detach::detach);
            // commitNow detaches at once, while BackendState is still locked, so the tab views are
            // gone before any wallet answer can arrive.
            detach.commitNow();
        }
        // The answers now land on detached tabs; none of them may reach the RxJava handler.
        settle();
        assertEquals(Collections.emptyList(), crashes);
        FragmentManager manager = wallet.getSupportFragmentManager();
        FragmentTransaction attach = manager.beginTransaction();
        tabs.forEach(attach::attach);
        attach.commitNow();
        // The 500.00 deposit set in @Before comes back from api/wallet/info and is shown as
        // "500.00元".
        waitFor(() -> "500.00元".equals(text(wallet, R.id.deposit_tv)));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.deposit_ll).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tabView1).getVisibility());

        ((TabLayout) wallet.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting tab 1 hides the first indicator with INVISIBLE rather than GONE and shows the
        // second.
        assertEquals(View.INVISIBLE, wallet.findViewById(R.id.tabView1).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tabView2).getVisibility());

        click(wallet, R.id.tl_right_tv);
        assertEquals(BankCardActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountDetailsListServerRowsPageByPage() {
        // Twelve deposit-withdrawal rows with from_type "2". The first page shows 10, and
        // scrolling far past the end loads the remaining 2.
        for (int i = 1; i <= 12; i++) {
            state().addDetail(driver, "保证金提现" + i, BigDecimal.ONE, -1, "2");
        }
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        click(wallet, R.id.check_account_tv);
        FragmentHostActivity details = start(FragmentHostActivity.class, shadowOf(wallet).getNextStartedActivity());
        RecyclerView list = details.findViewById(R.id.tl_list_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100_000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    /** Withdraws from the screen intent starts, entering pwd on the pay-password check screen. */
    private Activity withdraw(Class<? extends Activity> type, Intent intent, String pwd) {
        Activity activity = start(type, intent);
        click(activity, R.id.withdrawTv);
        // The check screen may open only after a network answer, hence the wait instead of a
        // direct read.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
        CheckSafePsdActivity checkActivity = start(CheckSafePsdActivity.class, check);
        ((EditText) checkActivity.findViewById(R.id.pwd_edit_text)).setText(pwd);
        ShadowActivity shadowCheck = shadowOf(checkActivity);
        // The result is read right after the text is set, with no click, so the check screen has
        // already set it. The two activities are built separately, so the result is handed back by
        // hand.
        shadowOf(activity).receiveResult(check, shadowCheck.getResultCode(), shadowCheck.getResultIntent());
        return activity;
    }

    /** The amounts of the list the wallet's row opens, top first. */
    private static List<String> amounts(WalletActivity wallet, int rowId) {
        click(wallet, rowId);
        FragmentHostActivity page = start(FragmentHostActivity.class, shadowOf(wallet).getNextStartedActivity());
        RecyclerView list = page.findViewById(R.id.tl_list_rv);
        settle();
        // A RecyclerView creates child views only once it is laid out, so it gets an explicit 1080
        // by 5000 size before its rows are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows with a money_tv are counted, so a row without one adds no amount.
            TextView money = list.getChildAt(i).findViewById(R.id.money_tv);
            if (money != null) {
                amounts.add(money.getText().toString());
            }
        }
        return amounts;
    }

    @Test
    public void completedOrderPaysTheDriverAndWithdrawalIsNoIncome() {
        // Only the order passed through OrderRoutes.complete adds 1200.00 to the driver's money.
        // The other order is not completed and counts as money_unfinished, shown as "800.00元".
        OrderRoutes.complete(order(driver, "1200.00", 5));
        order(driver, "800.00", 4);
        // MainActivity is built only after location permission is granted, as in StartApp.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.drawer_my_purse_ll);
        WalletActivity wallet = start(WalletActivity.class, shadowOf(main.get()).getNextStartedActivity());
        main.pause().stop().destroy();
        waitFor(() -> "1200.00元".equals(text(wallet, R.id.account_money_tv))
                && "800.00元".equals(text(wallet, R.id.incomplete_tv)));
        assertEquals(Arrays.asList("+1200.00"), amounts(wallet, R.id.check_profit_tv));

        click(wallet, R.id.withdraw_tv);
        // The whole 1200.00 balance is withdrawn; the server takes it from driver.money and
        // records a detail with from_type "3".
        Activity withdraw = withdraw(WithdrawActivity.class, shadowOf(wallet).getNextStartedActivity(), "123456");
        assertEquals("提现", text(withdraw, R.id.tl_title_tv));
        waitFor(withdraw::isFinishing);
        waitFor(() -> "0.00元".equals(text(wallet, R.id.account_money_tv)));
        assertEquals("-1200.00", amounts(wallet, R.id.check_account_tv).get(0));
        // After the withdrawal the profit list still holds only the completed order, so the
        // withdrawal does not count as income.
        assertEquals(Arrays.asList("+1200.00"), amounts(wallet, R.id.check_profit_tv));
    }

    @Test
    public void depositWithdrawalNeedsRightPayPassword() {
        // withdraw_type 2 makes the server take the amount from the deposit; 100 of the 500.00
        // deposit is asked for.
        Intent deposit = new Intent().putExtra("account_money", "100").putExtra("withdraw_type", 2);
        withdraw(DepositWithdrawActivity.class, deposit, "000000");
        waitForToast("支付密码错误");
        // A wrong pay password changes nothing on the server.
        assertEquals(new BigDecimal("500.00"), driver.deposit);

        // The same intent is reused; start sets its class again.
        Activity right = withdraw(DepositWithdrawActivity.class, deposit, "123456");
        waitFor(right::isFinishing);
        assertEquals(new BigDecimal("400.00"), driver.deposit);
        // BigDecimal.equals also compares scale, so money must still be exactly ZERO, untouched by
        // a deposit withdrawal.
        assertEquals(BigDecimal.ZERO, driver.money);
        // Only one detail exists at this point, the 100 taken from the deposit.
        assertEquals("保证金提现", driver.details.get(0).get("memo"));
    }

    @Test
    public void depositPaymentStaysUnpaidUnlessPaid() {
        // With a deposit above zero, api/wallet/pay_deposit would refuse with "已缴纳保证金".
        driver.deposit = BigDecimal.ZERO;
        PayDepositActivity pay = start(PayDepositActivity.class, new Intent());
        // The price comes from api/wallet/deposit_info, which sends depositAmount and not the
        // driver's own deposit.
        waitFor(() -> "500.00".equals(text(pay, R.id.price_tv)));
        click(pay, R.id.zhi_view);
        click(pay, R.id.submit_tv);
        // While PayTask is unpaid the submission ends in this toast. The screen stays open, and
        // the server records neither a deposit nor a detail.
        waitForToast("取消支付");
        assertFalse(pay.isFinishing());
        assertEquals(0, driver.deposit.signum());
        assertTrue(driver.details.isEmpty());

        PayTask.setPaid(true);
        click(pay, R.id.submit_tv);
        waitFor(pay::isFinishing);
        // Once PayTask reports paid, the screen closes with result code 400. The driver's deposit
        // is not checked here.
        assertEquals(400, shadowOf(pay).getResultCode());
    }
}
