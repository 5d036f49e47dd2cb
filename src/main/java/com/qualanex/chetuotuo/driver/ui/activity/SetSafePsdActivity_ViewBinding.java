/*
 * Connects SetSafePsdActivity's five view fields to the views with matching ids under a source
 * view, and clears them again. The constructor looks up each id as a required view of the field's
 * type. unbind nulls the target reference and then each field.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.widgets.paypsdview.PwdEditText;

public class SetSafePsdActivity_ViewBinding implements Unbinder {
  private SetSafePsdActivity target;

  public SetSafePsdActivity_ViewBinding(SetSafePsdActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has another type.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.firstPwdEt = Utils.findRequiredViewAsType(source, R.id.firstPwdEt, "field 'firstPwdEt'", PwdEditText.class);
    target.saveLl = Utils.findRequiredViewAsType(source, R.id.saveLl, "field 'saveLl'", LinearLayout.class);
    target.secondPwdEt = Utils.findRequiredViewAsType(source, R.id.secondPwdEt, "field 'secondPwdEt'", PwdEditText.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SetSafePsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the null check above instead of
    // running again.
    this.target = null;

    target.contentTv = null;
    target.firstPwdEt = null;
    target.saveLl = null;
    target.secondPwdEt = null;
    target.saveTv = null;
  }
}
