/*
 * Assigns WalletActivity's two indicator views, its TabLayout and its ViewPager from the inflated
 * layout, failing if any id is absent, and clears them again on unbind, which throws if it is
 * called a second time.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qualanex.chetuotuo.driver.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // The indicators are held as plain View, so they are assigned without a type cast.
    target.tabView1 = Utils.findRequiredView(source, R.id.tabView1, "field 'tabView1'");
    target.tabView2 = Utils.findRequiredView(source, R.id.tabView2, "field 'tabView2'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView1 = null;
    target.tabView2 = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
