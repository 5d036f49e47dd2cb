/*
 * Connects ModifyPhoneActivity's layout to its fields and click handler. The constructor looks up
 * each required view by id, stores it into the activity's package-visible fields, and attaches
 * listeners to four views. Each listener forwards its click to onViewClicked. unbind reverses all
 * of this and can succeed only once per instance.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so a second unbind throws instead of clearing twice.
     */
    private ModifyPhoneActivity target;

    /**
     * Listener views are kept in their own fields because next, confirm and verify have no field
     * on the activity, and unbind still has to detach them.
     */
    private View sendCodeView;
    private View nextView;
    private View confirmView;
    private View verifyView;

    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type; the quoted string names the
        // member in that error.
        target.firstLl = Utils.findRequiredViewAsType(source, R.id.first_ll, "field 'firstLl'", LinearLayout.class);
        target.currentPhoneTv = Utils.findRequiredViewAsType(source, R.id.current_phone_tv, "field 'currentPhoneTv'", TextView.class);
        target.secondLl = Utils.findRequiredViewAsType(source, R.id.second_ll, "field 'secondLl'", LinearLayout.class);
        target.inputPhoneEt = Utils.findRequiredViewAsType(source, R.id.input_phone_et, "field 'inputPhoneEt'", EditText.class);
        target.thirdLl = Utils.findRequiredViewAsType(source, R.id.third_ll, "field 'thirdLl'", LinearLayout.class);
        target.receivePhoneTv = Utils.findRequiredViewAsType(source, R.id.receive_phone_tv, "field 'receivePhoneTv'", TextView.class);
        target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'inputCodeEt'", EditText.class);
        // send_code_tv is both a field and a click target, so it is looked up once, cast for the
        // field, and given a listener on the same view.
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
        target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
        sendCodeView = view;
        // The debouncing listener lets only the first of several quick taps reach doClick, so
        // onViewClicked is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for clicks; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.next_view, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_view, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_view, "method 'onViewClicked'");
        verifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the other fields so that any later unbind hits the guard above.
        this.target = null;

        target.firstLl = null;
        target.currentPhoneTv = null;
        target.secondLl = null;
        target.inputPhoneEt = null;
        target.thirdLl = null;
        target.receivePhoneTv = null;
        target.inputCodeEt = null;
        target.sendCodeTv = null;

        // Removing the listeners drops the anonymous classes, which hold the final target
        // reference.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        verifyView.setOnClickListener(null);
        verifyView = null;
    }
}
