package com.qualanex.chetuotuo.driver.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A city: its code (value) and the name shown in the picker (label).
 */
public class CityDbBean implements IPickerViewData {
    private String value;
    private String label;

    public CityDbBean(String value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }
}
