/*
 * Binds the three TextViews of a DepositWithdrawActivity by id and clears them in unbind. No click
 * listeners are attached here, because the activity sets withdrawTv's listener itself in initView.
 * A lookup throws if its view is missing or of the wrong type, and a second unbind throws
 * IllegalStateException.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class DepositWithdrawActivity_ViewBinding implements Unbinder {
    private DepositWithdrawActivity target;

    public DepositWithdrawActivity_ViewBinding(DepositWithdrawActivity target, View source) {
        this.target = target;

        target.withdrawMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdrawMoneyTv, "field 'withdrawMoneyTv'", TextView.class);
        target.withdrawTv = Utils.findRequiredViewAsType(source, R.id.withdrawTv, "field 'withdrawTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        DepositWithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.withdrawMoneyTv = null;
        target.withdrawTv = null;
        target.contentTv = null;
    }
}
