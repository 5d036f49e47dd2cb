/*
 * Connects a CheckSafePsdActivity's layout to its fields and sends clicks on forgetPayPsdTv to its
 * onViewClicked, then undoes both in unbind. The constructor looks up each view by id under source
 * and throws if one is missing or of the wrong type. unbind may run only once, because a second
 * call throws.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.widgets.paypsdview.PwdEditText;

public class CheckSafePsdActivity_ViewBinding implements Unbinder {
    private CheckSafePsdActivity target;

    /**
     * Kept apart from the activity's field so unbind can still detach the listener after that
     * field is nulled.
     */
    private View forgetPayPsdView;

    public CheckSafePsdActivity_ViewBinding(final CheckSafePsdActivity target, View source) {
        this.target = target;

        View view;
        target.pwdEditText = Utils.findRequiredViewAsType(source, R.id.pwd_edit_text, "field 'pwdEditText'", PwdEditText.class);
        view = Utils.findRequiredView(source, R.id.forgetPayPsdTv, "field 'forgetPayPsdTv' and method 'onViewClicked'");
        target.forgetPayPsdTv = Utils.castView(view, R.id.forgetPayPsdTv, "field 'forgetPayPsdTv'", TextView.class);
        forgetPayPsdView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckSafePsdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.pwdEditText = null;
        target.forgetPayPsdTv = null;
        target.tipTv = null;

        forgetPayPsdView.setOnClickListener(null);
        forgetPayPsdView = null;
    }
}
