/*
 * A Room row of the province table, which the picker also shows through its label.
 */
package com.qualanex.chetuotuo.driver.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A province row: its code (value) and the name shown in the picker (label).
 */
@Entity(tableName = "province")
public class ProvinceDbBean implements IPickerViewData {
    /**
     * The constructor leaves it at 0, so Room generates the key on insert; setId lets Room write
     * the key back when it loads rows.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String value;
    private String label;

    /**
     * Room can use this constructor because its parameter names match the value and label fields.
     */
    public ProvinceDbBean(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }
}
