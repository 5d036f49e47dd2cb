/*
 * Binds phoneTv and timeTv of a ContactServiceActivity and sends clicks on the phoneLl row to its
 * onViewClicked. The row has no field of its own, so phoneView holds the reference unbind needs to
 * detach the listener. A missing or mistyped view makes the constructor throw, and a second unbind
 * throws IllegalStateException.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class ContactServiceActivity_ViewBinding implements Unbinder {
    private ContactServiceActivity target;

    private View phoneView;

    public ContactServiceActivity_ViewBinding(final ContactServiceActivity target, View source) {
        this.target = target;

        View view;
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        // The description names only the method, because no field holds this view.
        view = Utils.findRequiredView(source, R.id.phoneLl, "method 'onViewClicked'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ContactServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTv = null;
        target.timeTv = null;

        phoneView.setOnClickListener(null);
        phoneView = null;
    }
}
