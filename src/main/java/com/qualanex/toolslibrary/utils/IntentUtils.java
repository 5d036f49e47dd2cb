package com.qualanex.toolslibrary.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents for other apps.
 */
public class IntentUtils {

    /**
     * Opens the dialer with the number filled in.
     */
    public static Intent getCallIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }
}
