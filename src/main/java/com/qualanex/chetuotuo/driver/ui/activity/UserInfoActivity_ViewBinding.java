/*
 * Connects UserInfoActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each id in source, failing with the given description when a required view
 * is absent, and casts each view into the matching activity field. Clickable views get a
 * DebouncingOnClickListener that forwards to onViewClicked. The binding keeps its own references
 * to those clickable views so that unbind can detach their listeners after clearing the activity's
 * fields, and unbind may run only once.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * These references exist only so that unbind can remove the listeners, including the listeners
   * on the name and phone rows, which have no field on the activity.
   */
  private View avatarIvView;

  private View nickNameClickView;

  private View phoneClickView;

  private View updateAvatarTvView;

  private View saveAvatarTvView;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the failure message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.avatarIv, "field 'avatarIv' and method 'onViewClicked'");
    target.avatarIv = Utils.castView(view, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    avatarIvView = view;
    // Each click is debounced, so rapid repeat taps are suppressed before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.originLl = Utils.findRequiredViewAsType(source, R.id.originLl, "field 'originLl'", LinearLayout.class);
    target.updateAvatarLl = Utils.findRequiredViewAsType(source, R.id.updateAvatarLl, "field 'updateAvatarLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.updateAvatarIv = Utils.findRequiredViewAsType(source, R.id.updateAvatarIv, "field 'updateAvatarIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.updateAvatarTv, "field 'updateAvatarTv' and method 'onViewClicked'");
    target.updateAvatarTv = Utils.castView(view, R.id.updateAvatarTv, "field 'updateAvatarTv'", TextView.class);
    updateAvatarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveAvatarTv, "field 'saveAvatarTv' and method 'onViewClicked'");
    target.saveAvatarTv = Utils.castView(view, R.id.saveAvatarTv, "field 'saveAvatarTv'", TextView.class);
    saveAvatarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name row is bound only for its click, so it is looked up without a cast and stored only
    // here.
    view = Utils.findRequiredView(source, R.id.userNameLl, "method 'onViewClicked'");
    nickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPhoneLl, "method 'onViewClicked'");
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is set to null right after this check, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.originLl = null;
    target.updateAvatarLl = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.updateAvatarIv = null;
    target.updateAvatarTv = null;
    target.saveAvatarTv = null;

    // Removing the listeners means the views no longer hold callbacks that refer to the activity.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    updateAvatarTvView.setOnClickListener(null);
    updateAvatarTvView = null;
    saveAvatarTvView.setOnClickListener(null);
    saveAvatarTvView = null;
    nickNameClickView.setOnClickListener(null);
    nickNameClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
  }
}
