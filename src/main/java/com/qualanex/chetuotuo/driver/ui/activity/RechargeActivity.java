/*
 * Recharge screen whose only action is a commit button that opens PayActivity. initView sets the
 * title and binds the click.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity {

    /**
     * Context used to build the intent for PayActivity.
     */
    private Context hostContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        hostContext = this;
        setTopTitle("充值");
    }

    /**
     * targetCls stays null for any other id, so only commit_tv starts an activity. The intent
     * carries no extras.
     */
    @OnClick(R.id.commit_tv)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Class targetCls = null;
        switch (view.getId()) {
            case R.id.commit_tv:
                targetCls = PayActivity.class;
                break;
            default:
                break;
        }
        if (targetCls != null) {
            intent.setClass(hostContext, targetCls);
            startActivity(intent);
        }
    }
}
