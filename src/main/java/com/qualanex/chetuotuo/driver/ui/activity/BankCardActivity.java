/*
 * Shows the bank card screen, which only sets its layout and the 我的银行卡 title.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 我的银行卡
 */
public class BankCardActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView() {
        setTopTitle("我的银行卡");
    }

}
