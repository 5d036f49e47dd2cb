/*
 * Links WalletTwoFragment's @BindView fields to their views; ButterKnife.bind returns an instance
 * of this class as the Unbinder.
 */
package com.qualanex.chetuotuo.driver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class WalletTwoFragment_ViewBinding implements Unbinder {
  private WalletTwoFragment fragment;

  /**
   * Each lookup throws with the field name if its id is missing or the view has a different type
   * than expected.
   */
  public WalletTwoFragment_ViewBinding(WalletTwoFragment fragment, View source) {
    this.fragment = fragment;

    fragment.noDepositLl = Utils.findRequiredViewAsType(source, R.id.no_deposit_ll, "field 'noDepositLl'", LinearLayout.class);
    fragment.payDepositTv = Utils.findRequiredViewAsType(source, R.id.pay_deposit_tv, "field 'payDepositTv'", TextView.class);
    fragment.depositLl = Utils.findRequiredViewAsType(source, R.id.deposit_ll, "field 'depositLl'", LinearLayout.class);
    fragment.depositTv = Utils.findRequiredViewAsType(source, R.id.deposit_tv, "field 'depositTv'", TextView.class);
    fragment.withdrawDepositTv = Utils.findRequiredViewAsType(source, R.id.withdraw_deposit_tv, "field 'withdrawDepositTv'", TextView.class);
  }

  /**
   * Works only once. The second call throws, and the fragment's view fields are nulled so the
   * layouts are released.
   */
  @Override
  public void unbind() {
    WalletTwoFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.noDepositLl = null;
    fragment.payDepositTv = null;
    fragment.depositLl = null;
    fragment.depositTv = null;
    fragment.withdrawDepositTv = null;
  }
}
