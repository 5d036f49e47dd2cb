package com.qualanex.chetuotuo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;

import backend.BackendState;

public class WalletTest extends ServerTest {

    private BackendState.Driver driver;

    @Before
    public void signInDriver() {
        driver = signIn("13800000001", "secret1");
        driver.money = new BigDecimal("120.50");
        driver.deposit = new BigDecimal("500.00");
        driver.payPassword = "123456";
    }

    @After
    public void unpay() {
        PayTask.setPaid(false);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(App.appContext, type)).setup().get();
    }

    /** Clicks, then lets ButterKnife's click debouncing reset. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsBalanceAndDepositAndSwitchesTabs() {
        DriverSession.setDepositFlag("1");
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        waitFor(() -> "120.50元".equals(text(wallet, R.id.account_money_tv))
                && "500.00元".equals(text(wallet, R.id.deposit_tv)));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.deposit_ll).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tabView1).getVisibility());

        ((TabLayout) wallet.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(View.INVISIBLE, wallet.findViewById(R.id.tabView1).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tabView2).getVisibility());

        click(wallet, R.id.tl_right_tv);
        assertEquals(BankCardActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountDetailsListServerRowsPageByPage() {
        for (int i = 1; i <= 12; i++) {
            state().addDetail(driver, "保证金提现" + i, BigDecimal.ONE, -1, "2");
        }
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        click(wallet, R.id.check_profit_tv);
        FragmentHostActivity profit = start(FragmentHostActivity.class, shadowOf(wallet).getNextStartedActivity());
        RecyclerView profitList = profit.findViewById(R.id.tl_list_rv);
        settle();
        assertEquals(1, profitList.getAdapter().getItemCount());
        assertEquals(-1, profitList.getAdapter().getItemViewType(0));

        click(wallet, R.id.check_account_tv);
        FragmentHostActivity details = start(FragmentHostActivity.class, shadowOf(wallet).getNextStartedActivity());
        RecyclerView list = details.findViewById(R.id.tl_list_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100_000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    /** Withdraws from the screen, entering pwd on the pay-password check screen. */
    private Activity withdraw(Class<? extends Activity> type, int withdrawType, String pwd) {
        Activity activity = start(type, new Intent().putExtra("account_money", "100")
                .putExtra("withdraw_type", withdrawType));
        click(activity, R.id.withdrawTv);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
        CheckSafePsdActivity checkActivity = start(CheckSafePsdActivity.class, check);
        ((EditText) checkActivity.findViewById(R.id.pwd_edit_text)).setText(pwd);
        ShadowActivity shadowCheck = shadowOf(checkActivity);
        shadowOf(activity).receiveResult(check, shadowCheck.getResultCode(), shadowCheck.getResultIntent());
        return activity;
    }

    @Test
    public void balanceWithdrawalNeedsRightPayPassword() {
        Activity wrong = withdraw(WithdrawActivity.class, 1, "654321");
        assertEquals("提现", text(wrong, R.id.tl_title_tv));
        waitForToast("支付密码错误");
        assertEquals(new BigDecimal("120.50"), driver.money);

        Activity right = withdraw(WithdrawActivity.class, 1, "123456");
        waitFor(right::isFinishing);
        assertEquals(new BigDecimal("20.50"), driver.money);
        assertEquals(1, driver.details.size());
        assertEquals("-100.00", driver.details.get(0).get("money"));
    }

    @Test
    public void depositWithdrawalNeedsRightPayPassword() {
        withdraw(DepositWithdrawActivity.class, 2, "000000");
        waitForToast("支付密码错误");
        assertEquals(new BigDecimal("500.00"), driver.deposit);

        Activity right = withdraw(DepositWithdrawActivity.class, 2, "123456");
        waitFor(right::isFinishing);
        assertEquals(new BigDecimal("400.00"), driver.deposit);
        assertEquals(new BigDecimal("120.50"), driver.money);
        assertEquals("保证金提现", driver.details.get(0).get("memo"));
    }

    @Test
    public void depositPaymentStaysUnpaidUnlessPaid() {
        driver.deposit = BigDecimal.ZERO;
        PayDepositActivity pay = start(PayDepositActivity.class, new Intent());
        waitFor(() -> "500.00".equals(text(pay, R.id.price_tv)));
        click(pay, R.id.zhi_view);
        click(pay, R.id.submit_tv);
        waitForToast("取消支付");
        assertFalse(pay.isFinishing());
        assertEquals(0, driver.deposit.signum());
        assertTrue(driver.details.isEmpty());

        PayTask.setPaid(true);
        click(pay, R.id.submit_tv);
        waitFor(pay::isFinishing);
        assertEquals(400, shadowOf(pay).getResultCode());
    }
}
