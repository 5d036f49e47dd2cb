/*
 * Relays JPush broadcasts into the app's local broadcasts. onReceive maps a custom message to
 * MESSAGE_RECEIVED_ACTION and a notification to NOTIFICATION_RECEIVED_ACTION, then copies the text
 * and the extras string. It sends the result through LocalBroadcastManager, so only receivers in
 * this process see it.
 */
package com.qualanex.chetuotuo.driver.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

/**
 * Turns a received push message or notification into the in-app broadcast MainActivity listens
 * for, carrying "message" and "extras".
 */
public class PushReceiver extends BroadcastReceiver {
    public static final String MESSAGE_RECEIVED_ACTION = "com.qualanex.chetuotuo.driver.jpush.MESSAGE_RECEIVED_ACTION";
    public static final String NOTIFICATION_RECEIVED_ACTION = "com.qualanex.chetuotuo.driver.jpush.NOTIFICATION_RECEIVED_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent msgIntent;
        // A custom message carries its text in EXTRA_MESSAGE and a notification carries it in
        // EXTRA_ALERT; both end up under "message".
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            msgIntent = new Intent(MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra("message", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            msgIntent = new Intent(NOTIFICATION_RECEIVED_ACTION);
            msgIntent.putExtra("message", intent.getStringExtra(JPushInterface.EXTRA_ALERT));
        } else {
            // Any other JPush action is dropped without a broadcast.
            return;
        }
        // The extras go on as the raw string JPush delivers, which is null when the incoming
        // intent has none.
        msgIntent.putExtra("extras", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }
}
