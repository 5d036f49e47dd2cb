/*
 * Wires LoginByCodeActivity's layout. The constructor finds each required view, assigns the three
 * typed fields, and routes the five clickable views through debouncing listeners to onViewClicked.
 * unbind clears the fields and the listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class LoginByCodeActivity_ViewBinding implements Unbinder {
    private LoginByCodeActivity target;

    /**
     * Clicked views are kept so unbind can remove their listeners; of these, only send_code_tv
     * also backs a field on the activity.
     */
    private View viewSendCodeTv;
    private View viewBackIv;
    private View viewConfirmTv;
    private View viewUserAgreement;
    private View viewPrivacy;

    public LoginByCodeActivity_ViewBinding(final LoginByCodeActivity target, View source) {
        this.target = target;

        View view;
        target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'inputCodeEt'", EditText.class);
        // send_code_tv is both a field and a click source, so one lookup serves both, and the cast
        // confirms it is a TextView.
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
        target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
        viewSendCodeTv = view;
        // Debounced, so taps that land together reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // loginContentTv has no click handling, so it is found and cast in one call.
        target.loginContentTv = Utils.findRequiredViewAsType(source, R.id.login_content_tv, "field 'loginContentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        viewBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
        viewConfirmTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginByCodeActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the binding drops its own hold on the activity.
        this.target = null;

        target.inputCodeEt = null;
        target.sendCodeTv = null;
        target.loginContentTv = null;

        // Detaching each listener releases its captured target, so the views no longer keep the
        // activity reachable.
        viewSendCodeTv.setOnClickListener(null);
        viewSendCodeTv = null;
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewConfirmTv.setOnClickListener(null);
        viewConfirmTv = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
    }
}
