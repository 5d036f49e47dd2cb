/*
 * Links WalletOneFragment's @BindView fields to their views; ButterKnife.bind(this, rootView)
 * returns an instance of this class as the Unbinder.
 */
package com.qualanex.chetuotuo.driver.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class WalletOneFragment_ViewBinding implements Unbinder {
  private WalletOneFragment fragment;

  /**
   * Each lookup fails with an exception that names the field if the id is missing or the view is
   * not a TextView.
   */
  public WalletOneFragment_ViewBinding(WalletOneFragment fragment, View source) {
    this.fragment = fragment;

    fragment.accountMoneyTv = Utils.findRequiredViewAsType(source, R.id.account_money_tv, "field 'accountMoneyTv'", TextView.class);
    fragment.checkAccountTv = Utils.findRequiredViewAsType(source, R.id.check_account_tv, "field 'checkAccountTv'", TextView.class);
    fragment.incompleteTv = Utils.findRequiredViewAsType(source, R.id.incomplete_tv, "field 'incompleteTv'", TextView.class);
    fragment.checkProfitTv = Utils.findRequiredViewAsType(source, R.id.check_profit_tv, "field 'checkProfitTv'", TextView.class);
    fragment.withdrawTv = Utils.findRequiredViewAsType(source, R.id.withdraw_tv, "field 'withdrawTv'", TextView.class);
    fragment.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  /**
   * Keeps the fragment reference only until the first call. A second call throws, and the cleared
   * fields stop the fragment holding views after its view is destroyed.
   */
  @Override
  public void unbind() {
    WalletOneFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.accountMoneyTv = null;
    fragment.checkAccountTv = null;
    fragment.incompleteTv = null;
    fragment.checkProfitTv = null;
    fragment.withdrawTv = null;
    fragment.contentTv = null;
  }
}
