package com.qualanex.chetuotuo.driver.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * In-app broadcasts: sent only to this app's package, received by receivers not exported.
 */
public class BroadcastHelper {
    private final Context context;

    private BroadcastHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The helper keeps no state of its own, so each call wraps the given context's application.
     */
    public static BroadcastHelper getInstance(Context context) {
        return new BroadcastHelper(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public void sendBroadcast(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
