/*
 * Binds PayDepositActivity's amount text and two checkboxes. It attaches debouncing listeners to
 * the two payment rows and the submit button, all forwarding to onViewClicked. The activity's
 * moneyTv field is filled from the price_tv id, so the field name and the id differ. unbind nulls
 * the three fields, detaches the three listeners and throws on a second call.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class PayDepositActivity_ViewBinding implements Unbinder {
  private PayDepositActivity target;

  private View zhiView;

  private View wxView;

  /**
   * Holds the submit_tv view. Like the two rows it has no activity field and is kept only so
   * unbind can detach its listener.
   */
  private View confirmView;

  public PayDepositActivity_ViewBinding(final PayDepositActivity target, View source) {
    this.target = target;

    View view;
    // The field name moneyTv and the id price_tv differ; the description string names the field.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'moneyTv'", TextView.class);
    target.zhiCb = Utils.findRequiredViewAsType(source, R.id.zhi_cb, "field 'zhiCb'", CheckBox.class);
    target.wxCb = Utils.findRequiredViewAsType(source, R.id.wx_cb, "field 'wxCb'", CheckBox.class);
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
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayDepositActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.zhiCb = null;
    target.wxCb = null;

    // Detaching the listeners frees the views from the captured activity.
    zhiView.setOnClickListener(null);
    zhiView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
