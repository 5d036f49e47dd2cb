/*
 * Builds a titleless dialog from tl_dialog_confirm, puts the given text in its message view and
 * wires the two buttons.
 */
package com.qualanex.toolslibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qualanex.chetuotuo.driver.R;

/**
 * A question with cancel and confirm. Cancel closes it; confirm calls {@link #onConfirm()}, which
 * closes it unless overridden without calling super.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String text) {
        super(context);
        // requestWindowFeature has to come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tl_dialog_confirm);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) findViewById(R.id.tl_confirm_msg_tv)).setText(text);
        findViewById(R.id.tl_confirm_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tl_confirm_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through the overridable method instead of calling dismiss lets a
                // subclass's onConfirm run on every confirm tap.
                onConfirm();
            }
        });
    }

    public void onConfirm() {
        dismiss();
    }
}
