package com.qualanex.chetuotuo.driver.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Debug log; an empty tag logs under "driver".
 */
public class AppLogger {

    public static void log(String tag, String msg) {
        Log.d(TextUtils.isEmpty(tag) ? "driver" : tag, msg);
    }
}
