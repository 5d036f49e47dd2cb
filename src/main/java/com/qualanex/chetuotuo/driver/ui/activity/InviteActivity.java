/*
 * Shows the invite screen, which only sets its layout and the 邀请好友 title.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 邀请好友
 */
public class InviteActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {
        setTopTitle("邀请好友");
    }

}
