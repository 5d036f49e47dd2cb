// Stand-in for Android-PickerView's com.bigkoo.pickerview.model.IPickerViewData (library not served here).
package com.bigkoo.pickerview.model;

/**
 * An option that tells the picker its own text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
