package com.qualanex.chetuotuo.driver.ui.activity;

/**
 * 提现: the deposit withdrawal flow for the balance; the type comes with the "withdraw_type" extra.
 */
public class WithdrawActivity extends DepositWithdrawActivity {

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("提现");
    }
}
