package com.qualanex.chetuotuo.driver.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * Colors the status bar and the screen's own title bar alike.
 */
public class TitleBarHelper {

    public static void setStatusBar(Activity activity, int colorRes, int viewId) {
        int color = ContextCompat.getColor(activity, colorRes);
        activity.getWindow().setStatusBarColor(color);
        activity.findViewById(viewId).setBackgroundColor(color);
    }
}
