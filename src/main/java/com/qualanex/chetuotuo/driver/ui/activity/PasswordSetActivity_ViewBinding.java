/*
 * Fills PasswordSetActivity's six view fields from the source view. It also attaches debouncing
 * listeners to the back, submit and forget views, each forwarding to onViewClicked. References to
 * those three clicked views are kept so unbind can detach them. unbind clears the activity's
 * fields and listeners, and throws if called a second time.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class PasswordSetActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which also uses it as the already-cleared flag.
   */
  private PasswordSetActivity target;

  /**
   * backIv is both an activity field and a click target. submitView and forgetView exist only
   * here, because the activity has no fields for them.
   */
  private View backView;

  private View submitView;

  private View forgetView;

  public PasswordSetActivity_ViewBinding(final PasswordSetActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginTitleTv = Utils.findRequiredViewAsType(source, R.id.login_title_tv, "field 'loginTitleTv'", TextView.class);
    target.loginContentTv = Utils.findRequiredViewAsType(source, R.id.login_content_tv, "field 'loginContentTv'", TextView.class);
    target.inputPsdLl = Utils.findRequiredViewAsType(source, R.id.input_psd_ll, "field 'inputPsdLl'", LinearLayout.class);
    target.oldPsdEt = Utils.findRequiredViewAsType(source, R.id.old_psd_et, "field 'oldPsdEt'", EditText.class);
    target.newPsdEt = Utils.findRequiredViewAsType(source, R.id.new_psd_et, "field 'newPsdEt'", EditText.class);
    // psd_submit_tv and forget_tv are looked up only for clicks. findRequiredView still fails
    // binding if either id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.psd_submit_tv, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv, "method 'onViewClicked'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordSetActivity target = this.target;
    // unbind is single-use; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.loginTitleTv = null;
    target.loginContentTv = null;
    target.inputPsdLl = null;
    target.oldPsdEt = null;
    target.newPsdEt = null;

    // Detaching the listeners removes the views' hold on the captured activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
