// Stand-in for the JPush Android client's cn.jpush.android.api.JPushInterface (client not served here).
package cn.jpush.android.api;

import android.content.Context;

/**
 * Keeps the alias the app gives the push service; the intent actions and extras are the ones the
 * client's broadcasts carry.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /**
     * The alias currently set, or null when none is.
     */
    public static String getAlias() {
        return alias;
    }
}
