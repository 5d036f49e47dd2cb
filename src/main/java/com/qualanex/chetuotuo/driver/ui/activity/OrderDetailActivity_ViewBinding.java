/*
 * Binds the order detail layout into fields of OrderDetailActivity and routes clicks on seven
 * views to the activity's onViewClicked. The constructor looks up each id in the source view and
 * assigns typed views to the activity's fields. For each clickable view it also keeps a private
 * reference and attaches a debouncing listener. unbind is single-use: it nulls the activity's
 * fields, detaches every listener the constructor set, and throws if called again.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.qualanex.chetuotuo.driver.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound, set by the constructor and nulled by unbind. unbind treats a null value
   * here as proof that the bindings were already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Each of these seven View fields holds one clicked view so unbind can detach its listener. Five
   * of them are also reachable through typed fields on the activity; cancel_order_tv and
   * order_expand_tv are not.
   */
  private View senderTelView;

  private View receiverTelView;

  private View loadDoneView;

  private View arrivedView;

  private View deleteOrderView;

  private View cancelOrderView;

  private View orderExpandView;

  /**
   * All lookups run eagerly. A missing id or a view of the wrong type stops binding with an error
   * built from the description argument, so the layout must contain every id used here.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.expandFoldLl = Utils.findRequiredViewAsType(source, R.id.expand_fold_ll, "field 'expandFoldLl'", LinearLayout.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTime_tv, "field 'startTimeTv'", TextView.class);
    target.sBuildingNameTv = Utils.findRequiredViewAsType(source, R.id.sBuildingName_tv, "field 'sBuildingNameTv'", TextView.class);
    target.sAddressTv = Utils.findRequiredViewAsType(source, R.id.sAddress_tv, "field 'sAddressTv'", TextView.class);
    target.eBuildingNameTv = Utils.findRequiredViewAsType(source, R.id.eBuildingName_tv, "field 'eBuildingNameTv'", TextView.class);
    target.eAddressTv = Utils.findRequiredViewAsType(source, R.id.eAddress_tv, "field 'eAddressTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.carType_tv, "field 'carTypeTv'", TextView.class);
    target.requireTv = Utils.findRequiredViewAsType(source, R.id.require_tv, "field 'requireTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    // The view is looked up once as a plain View, so the same instance can be cast into the
    // activity field and given the listener.
    view = Utils.findRequiredView(source, R.id.sender_tel_iv, "field 'senderTelIv' and method 'onViewClicked'");
    target.senderTelIv = Utils.castView(view, R.id.sender_tel_iv, "field 'senderTelIv'", ImageView.class);
    senderTelView = view;
    // Every listener forwards to the same onViewClicked, which must tell the views apart by id.
    // The anonymous listener captures target, which is why unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.senderTv = Utils.findRequiredViewAsType(source, R.id.sender_tv, "field 'senderTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receiver_tel_iv, "field 'receiverTelIv' and method 'onViewClicked'");
    target.receiverTelIv = Utils.castView(view, R.id.receiver_tel_iv, "field 'receiverTelIv'", ImageView.class);
    receiverTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.receiverTv = Utils.findRequiredViewAsType(source, R.id.receiver_tv, "field 'receiverTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'orderStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.load_done_tv, "field 'loadDoneTv' and method 'onViewClicked'");
    target.loadDoneTv = Utils.castView(view, R.id.load_done_tv, "field 'loadDoneTv'", TextView.class);
    loadDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_arrived_tv, "field 'arrivedTv' and method 'onViewClicked'");
    target.arrivedTv = Utils.castView(view, R.id.send_arrived_tv, "field 'arrivedTv'", TextView.class);
    arrivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_order_tv, "field 'deleteOrderTv' and method 'onViewClicked'");
    target.deleteOrderTv = Utils.castView(view, R.id.delete_order_tv, "field 'deleteOrderTv'", TextView.class);
    deleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cancel_order_tv is bound only for clicks and has no field on the target. cancelOrderView is the
    // only reference unbind can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.cancel_order_tv, "method 'onViewClicked'");
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like cancel_order_tv, order_expand_tv is bound only for clicks, so orderExpandView is the
    // only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.order_expand_tv, "method 'onViewClicked'");
    orderExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once per binding; afterwards the activity's bound fields are null and the
   * views no longer call back into it.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the cleanup below, so the guard also trips for any later call.
    this.target = null;

    // Dropping the activity's view references lets the views be released with the layout. Any
    // activity code that reads these fields after unbind sees null.
    target.mapView = null;
    target.expandFoldLl = null;
    target.startTimeTv = null;
    target.sBuildingNameTv = null;
    target.sAddressTv = null;
    target.eBuildingNameTv = null;
    target.eAddressTv = null;
    target.distanceTv = null;
    target.carTypeTv = null;
    target.requireTv = null;
    target.remarkTv = null;
    target.senderTelIv = null;
    target.senderTv = null;
    target.receiverTelIv = null;
    target.receiverTv = null;
    target.freightTv = null;
    target.orderStateTv = null;
    target.loadDoneTv = null;
    target.arrivedTv = null;
    target.deleteOrderTv = null;

    // Removing each listener breaks the link from the view to the listener, and through it to the
    // captured activity.
    senderTelView.setOnClickListener(null);
    senderTelView = null;
    receiverTelView.setOnClickListener(null);
    receiverTelView = null;
    loadDoneView.setOnClickListener(null);
    loadDoneView = null;
    arrivedView.setOnClickListener(null);
    arrivedView = null;
    deleteOrderView.setOnClickListener(null);
    deleteOrderView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    orderExpandView.setOnClickListener(null);
    orderExpandView = null;
  }
}
