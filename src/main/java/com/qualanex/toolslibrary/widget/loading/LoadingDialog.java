/*
 * Builds a titleless dialog from tl_dialog_loading, clears the window background so only the
 * layout draws, and puts the given text in its text view; callers still have to show it.
 */
package com.qualanex.toolslibrary.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.qualanex.chetuotuo.driver.R;

/**
 * A spinner with a line of text.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tl_dialog_loading);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) findViewById(R.id.tl_loading_tv)).setText(text);
    }
}
