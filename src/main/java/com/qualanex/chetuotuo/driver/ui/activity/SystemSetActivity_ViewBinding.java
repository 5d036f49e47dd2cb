/*
 * Binds SystemSetActivity's view fields and sends clicks from eight views to onViewClicked. Six
 * clickable views are looked up, cast to their field types and stored on the target. versionTv is
 * bound as a field with no listener. setLl6 and setLl7 get listeners but no fields. Every
 * clickable view is also kept privately so that unbind can remove its listener after clearing the
 * target's fields.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
  private SystemSetActivity target;

  /**
   * These references exist only so unbind can detach listeners. newMsgRemindView belongs to
   * newMsgRemindIv, checkVersionView to setLl6 and aboutUsView to setLl7.
   */
  private View setLl1View;
  private View newMsgRemindView;
  private View setLl2View;
  private View setLl3View;
  private View setLl4View;
  private View setLl5View;
  private View checkVersionView;
  private View aboutUsView;

  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the same view must be both stored as a
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.setLl1, "field 'setLl1' and method 'onViewClicked'");
    target.setLl1 = Utils.castView(view, R.id.setLl1, "field 'setLl1'", LinearLayout.class);
    setLl1View = view;
    // doClick passes the clicked view on, so onViewClicked can switch on its id. The debouncing
    // base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newMsgRemindIv, "field 'newMsgRemindIv' and method 'onViewClicked'");
    target.newMsgRemindIv = Utils.castView(view, R.id.newMsgRemindIv, "field 'newMsgRemindIv'", ImageView.class);
    newMsgRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setLl2, "field 'setLl2' and method 'onViewClicked'");
    target.setLl2 = Utils.castView(view, R.id.setLl2, "field 'setLl2'", LinearLayout.class);
    setLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setLl3, "field 'setLl3' and method 'onViewClicked'");
    target.setLl3 = Utils.castView(view, R.id.setLl3, "field 'setLl3'", LinearLayout.class);
    setLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setLl4, "field 'setLl4' and method 'onViewClicked'");
    target.setLl4 = Utils.castView(view, R.id.setLl4, "field 'setLl4'", LinearLayout.class);
    setLl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setLl5, "field 'setLl5' and method 'onViewClicked'");
    target.setLl5 = Utils.castView(view, R.id.setLl5, "field 'setLl5'", LinearLayout.class);
    setLl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // versionTv has no click handler, so it is bound as a field only and is not kept for unbind.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    // setLl6 has no field; its error description names only the method.
    view = Utils.findRequiredView(source, R.id.setLl6, "method 'onViewClicked'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setLl7, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSetActivity target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first. The listeners are then removed so the views stop holding listeners
    // that point back to the target.
    target.setLl1 = null;
    target.newMsgRemindIv = null;
    target.setLl2 = null;
    target.setLl3 = null;
    target.setLl4 = null;
    target.setLl5 = null;
    target.versionTv = null;

    setLl1View.setOnClickListener(null);
    setLl1View = null;
    newMsgRemindView.setOnClickListener(null);
    newMsgRemindView = null;
    setLl2View.setOnClickListener(null);
    setLl2View = null;
    setLl3View.setOnClickListener(null);
    setLl3View = null;
    setLl4View.setOnClickListener(null);
    setLl4View = null;
    setLl5View.setOnClickListener(null);
    setLl5View = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
