/*
 * Pairs a sort choice's id with the name the picker shows.
 */
package com.qualanex.chetuotuo.driver.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A sort choice of the home list.
 */
public class ReleaseTypeBean implements IPickerViewData {
    private String id;
    private String name;

    public ReleaseTypeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The picker displays this name; the id is kept alongside it.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
