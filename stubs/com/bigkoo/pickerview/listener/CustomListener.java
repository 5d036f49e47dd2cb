// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener (library not served here).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the inflated custom layout so the caller can wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
