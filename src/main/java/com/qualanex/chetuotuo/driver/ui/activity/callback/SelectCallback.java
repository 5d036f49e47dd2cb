package com.qualanex.chetuotuo.driver.ui.activity.callback;

import com.qualanex.chetuotuo.driver.bean.CarRequireBean;

import java.util.List;

/**
 * Gets the car type picked in CarTypeDialogFragment: one entry per category.
 */
public interface SelectCallback {
    void onSelected(List<CarRequireBean> list);
}
