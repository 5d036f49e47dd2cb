/*
 * Payment screen that shows a price and lets the user pick one of two payment options, each shown
 * as a checkbox. Tapping an option row checks its box and unchecks the other. No payment is
 * submitted from this class.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 付款页面
 */
public class PayActivity extends BaseActivity {
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.zhi_cb)
    CheckBox zhiCb;
    @BindView(R.id.wx_cb)
    CheckBox wxCb;


    private Context hostContext;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        hostContext = this;
        setTopTitle("付款");
    }

    /**
     * The rows, not the checkboxes, are the click targets. Setting both boxes on every tap leaves
     * exactly one checked after any tap; before the first tap, the state is whatever the layout
     * sets.
     */
    @OnClick({R.id.zhi_view, R.id.wx_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhi_view:
                zhiCb.setChecked(true);
                wxCb.setChecked(false);
                break;
            case R.id.wx_view:
                zhiCb.setChecked(false);
                wxCb.setChecked(true);
                break;
            default:
                break;
        }
    }
}
