/*
 * Binds ModifyNickNameActivity's name field and routes clicks on the confirm view through a
 * debouncing listener to onViewClicked. unbind clears the field and the listener, and throws
 * IllegalStateException if it is called again.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
    private ModifyNickNameActivity target;

    private View viewConfirm;

    public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
        this.target = target;

        View view;
        target.inputNameEt = Utils.findRequiredViewAsType(source, R.id.input_name_et, "field 'inputNameEt'", EditText.class);
        // confirm has no field on the activity; it is looked up only to attach the listener and is
        // kept in viewConfirm so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyNickNameActivity target = this.target;
        // A null target means unbind already ran.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.inputNameEt = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
