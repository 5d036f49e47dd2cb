/*
 * Connects LoginActivity's layout to its fields and its click handler. The constructor looks up
 * each required view in source, stores the typed ones into the activity's package-visible fields,
 * and gives every clickable view a listener that forwards to onViewClicked. It keeps its own
 * references to the clicked views so that unbind can later remove their listeners and clear both
 * those references and the activity's fields. unbind works once, and a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity the fields are written into; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private LoginActivity target;

    /**
     * Views that hold click listeners, kept so unbind can detach them; forgot_password,
     * login_by_code, user_agreement and privacy have no field on the activity and are held only
     * here.
     */
    private View viewBackIv;
    private View viewConfirmTv;
    private View viewForgotPassword;
    private View viewNextTv;
    private View viewLoginByCode;
    private View viewUserAgreement;
    private View viewPrivacy;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the message names the
        // field and the method; castView then checks the type before backIv is assigned.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        viewBackIv = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a rapid double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handling are found and cast in a single call.
        target.firstLl = Utils.findRequiredViewAsType(source, R.id.first_ll, "field 'firstLl'", LinearLayout.class);
        target.inputPhoneLl = Utils.findRequiredViewAsType(source, R.id.input_phone_ll, "field 'inputPhoneLl'", LinearLayout.class);
        target.inputPhoneEt = Utils.findRequiredViewAsType(source, R.id.input_phone_et, "field 'inputPhoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
        target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
        viewNextTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.secondLl = Utils.findRequiredViewAsType(source, R.id.second_ll, "field 'secondLl'", LinearLayout.class);
        target.inputPsdEt = Utils.findRequiredViewAsType(source, R.id.input_psd_et, "field 'inputPsdEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
        target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
        viewConfirmTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onViewClicked'");
        viewForgotPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_by_code, "method 'onViewClicked'");
        viewLoginByCode = view;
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
        LoginActivity target = this.target;
        // A null target means unbind already ran; failing loudly stops a second pass from
        // dereferencing the nulled view fields.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the binding no longer references the activity.
        this.target = null;

        target.backIv = null;
        target.firstLl = null;
        target.inputPhoneLl = null;
        target.inputPhoneEt = null;
        target.nextTv = null;
        target.secondLl = null;
        target.inputPsdEt = null;
        target.confirmTv = null;

        // Each anonymous listener captures target, so removing them keeps the views from holding
        // the activity reachable.
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewConfirmTv.setOnClickListener(null);
        viewConfirmTv = null;
        viewForgotPassword.setOnClickListener(null);
        viewForgotPassword = null;
        viewNextTv.setOnClickListener(null);
        viewNextTv = null;
        viewLoginByCode.setOnClickListener(null);
        viewLoginByCode = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
    }
}
