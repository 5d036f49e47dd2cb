/*
 * Binds PayActivity's price text and two checkboxes, and routes clicks on the zhi_view and wx_view
 * rows to onViewClicked through debouncing listeners. The two row views are kept only so unbind
 * can remove their listeners. unbind also nulls the activity's three fields and throws if called a
 * second time.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View zhiView;

  private View wxView;

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.zhiCb = Utils.findRequiredViewAsType(source, R.id.zhi_cb, "field 'zhiCb'", CheckBox.class);
    target.wxCb = Utils.findRequiredViewAsType(source, R.id.wx_cb, "field 'wxCb'", CheckBox.class);
    // The rows have no activity field, so zhiView and wxView are the only references to them.
    view = Utils.findRequiredView(source, R.id.zhi_view, "method 'onViewClicked'");
    zhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_view, "method 'onViewClicked'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // target doubles as the bound flag, so this check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.zhiCb = null;
    target.wxCb = null;

    // Removing the listeners drops the views' reference to the captured activity.
    zhiView.setOnClickListener(null);
    zhiView = null;
    wxView.setOnClickListener(null);
    wxView = null;
  }
}
