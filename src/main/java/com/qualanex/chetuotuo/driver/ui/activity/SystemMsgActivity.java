/*
 * Shows the system-message layout; initView adds nothing beyond what BaseActivity does.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 系统消息
 */
public class SystemMsgActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void initView() {

    }

}
