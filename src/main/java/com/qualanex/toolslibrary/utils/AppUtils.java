package com.qualanex.toolslibrary.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qualanex.chetuotuo.driver.App;

/**
 * This app's version as the manifest declares it.
 */
public class AppUtils {

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return App.appContext.getPackageManager().getPackageInfo(App.appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
