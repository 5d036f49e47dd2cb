/*
 * Shows short toasts through the application context, so no activity is needed; show just forwards
 * to showShort.
 */
package com.qualanex.toolslibrary.utils;

import android.widget.Toast;

import com.qualanex.chetuotuo.driver.App;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void show(String msg) {
        showShort(msg);
    }

    public static void showShort(String msg) {
        Toast.makeText(App.appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
