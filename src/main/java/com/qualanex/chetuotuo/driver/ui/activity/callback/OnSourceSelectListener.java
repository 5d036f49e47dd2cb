package com.qualanex.chetuotuo.driver.ui.activity.callback;

/**
 * Where a picture is to come from: 1 the camera, 2 the album.
 */
public interface OnSourceSelectListener {

    void onSourceSelect(int source);
}
